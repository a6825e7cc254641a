/*
 * Holds a fixed catalogue of quotations as Quote objects in one static list, which is built once
 * when the class is first loaded. Each entry passes the attribution first and the quotation text
 * second. Nothing here picks or filters entries; the class only exposes the list for callers to
 * read.
 */
package app.core;

import com.eldevo.app.data.Quote;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Abstract and holding only a static member, so it serves as a holder and is never instantiated
 * for use.
 */
public abstract class Quotes {
    /**
     * There are 53 entries, so valid indices run from 0 to 52; a caller choosing one at random
     * should bound by QUOTES.size() so that adding or removing entries keeps the index in range.
     * Kotlin's vararg listOf wraps the argument array, so the list keeps this order, allows
     * repeated authors and has a fixed size: add or remove throws UnsupportedOperationException.
     * Attribution strings are stored exactly as written, so one writer can appear under more than
     * one spelling, and any grouping by author compares exact text. Two entries contain an em dash
     * written as a Unicode escape.
     */
    public static final List QUOTES = CollectionsKt.listOf(
            new Quote("Annie Dillard", "How we spend our days is how we spend our lives."),
            new Quote("James Clear", "Every action you take is a vote for the type of person you wish to become."),
            new Quote("Henry David Thoreau", "It's not what you look at that matters, it's what you see."),
            new Quote("Jonathan Swift", "May you live all the days of your life."),
            new Quote("H. Jackson Brown", "The best preparation for tomorrow is doing your best today."),
            new Quote("Robert Louis Stevenson", "Don't judge each day by the harvest you reap, but by the seeds you plant."),
            new Quote("Anonymous", "Small things, done consistently, lead to big things."),
            new Quote("Viktor E. Frankl","Between stimulus and response there is a space. In that space is our power to choose our response. In our response lies our growth and our freedom."),
            new Quote("Seneca", "Life is long, if you know how to use it."),
            new Quote("David McCullough", "However little television you watch, watch less."),
            new Quote("Steve Jobs", "Focusing is about saying no."),
            new Quote("Socrates", "Wisdom begins in wonder"),
            new Quote("Margaret Peters", "Time has a wonderful way of showing us what really matters."),
            new Quote("Leo Tolstoy", "The two most powerful warriors are patience and time."),
            new Quote("John F. Kennedy", "We must use time as a tool, not as a couch."),
            new Quote("Muhammad Ali", "Don't count the days, make the days count."),
            new Quote("Benjamin Franklin", "Lost time is never found again."),
            new Quote("Ryan Holiday", "The call to stillness comes quietly. The modern world does not."),
            new Quote("Eckhart Tolle", "Allow nature to teach you stillness."),
            new Quote("Naval Ravikant", "The ancient problem was scarcity. The modern problem is abundance."),
            new Quote("Ryan Holiday", "The more at peace we are, the more productive we can be."),
            new Quote("Herbert Simon", "A wealth of information creates a poverty of attention."),
            new Quote("Anne Lamott", "Almost everything will work again if you unplug it for a few minutes, including you."),
            new Quote("Seneca the Younger", "We think too little of wasting time, the one thing about which we should all be the toughest misers."),
            new Quote("Cal Newport", "Who you are, what you think, feel, and do, what you love\u2014is the sum of what you focus on."),
            new Quote("Cal Newport", "Efforts to deepen your focus will struggle if you don't simultaneously wean your mind from a dependence on distraction."),
            new Quote("Cal Newport", "To simply wait and be bored has become a novel experience in modern life"),
            new Quote("Cal Newport", "Your goal is to maintain a thoughtful say in what you're doing with your time"),
            new Quote("Erling Kagge","Wonder is the very engine of life."),
            new Quote("Erling Kagge","You cannot wait for it to get quiet. Not in New York, nor anywhere else. You must create your own silence."),
            new Quote("James Clear","Good habits make time your ally. Bad habits make time your enemy."),
            new Quote("James Clear","Until you make the unconscious conscious, it will direct your life and you will call it fate."),
            new Quote("James Clear","You get what you repeat."),
            new Quote("Mary Oliver","Instructions for living a life: Pay attention. Be astonished. Tell about it."),
            new Quote("Mary Oliver","Attention is the beginning of devotion."),
            new Quote("Thoreau","Men have become the tools of their tools."),
            new Quote("Andrew Sullivan","There are books to be read; landscapes to be walked; friends to be with; life to be fully lived"),
            new Quote("Johann Hari","Take care what technologies you use, because your consciousness will, over time, come to be shaped like those technologies."),
            new Quote("Johann Hari","I wondered if the motto for our era should be: I tried to live, but I got distracted."),
            new Quote("Manoush Zomorodi","Boredom is the gateway to mind-wandering"),
            new Quote("Naval Ravikant","Value your time. It is all you have."),
            new Quote("Sahil Bloom","Treat time as your ultimate currency \u2014 it's all you have and you can never get it back."),
            new Quote("Tim Ferriss","The many small, trivial things can distract you from the few big, meaningful things."),
            new Quote("Maria Popova","Presence is far more intricate and rewarding an art than productivity."),
            new Quote("Michael Hyatt","The busier you are, the more intentional you must be."),
            new Quote("Dr. Andrew Huberman","The only thing that you really truly can control is where you place your attention and where you place your effort."),
            new Quote("Ric Elias","When you're saying yes, you're saying no to something else. Everything in life has a price."),
            new Quote("Dan Nixon","Our attention, when we fail to put it to use for our own objectives, becomes a tool to be used and exploited by others."),
            new Quote("Abraham Lincoln", "Whatever you are, be a good one."),
            new Quote("John D. Rockefeller", "Don't be afraid to give up the good to go for the great."),
            new Quote("Christine Caine", "Sometimes when you're in a dark place you think you've been buried, but actually you've been planted."),
            new Quote("Buddha", "If you want to fly, give up everything that weighs you down."),
            new Quote("Benjamin Franklin", "Time is money.")
    );
}
