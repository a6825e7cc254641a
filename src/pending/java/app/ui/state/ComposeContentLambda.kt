/*
 * Captures every argument of one of two text-field composable calls and replays them when invoked
 * with a composer. The public constructor taking a String sets kind 0, which calls
 * kotlin.jvm.internal.k_2.e. The one taking an i2.a0_2 sets kind 1, which calls z5.f_2.j. Both
 * feed the private constructor, which stores the fields in one shared order and keeps actions as
 * Any? because its type differs per kind.
 */
package app.ui.state

class ComposeContentLambda private constructor(
    val kind: Int,
    variant: Any?,
    val onClick: Function1<*, *>,
    val modifier: z0.p_2,
    val style: b2.e0_2,
    val layout: i2.k0_2,
    val onChange: Function1<*, *>,
    val interactionSource: v.m_2,
    val options: f1.o_2,
    val enabled: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val actions: Any?,
    val decorationBox: d0.g1_2,
    val singleLine: Boolean,
    val readOnly: Boolean,
    val flags: Function3<*, *, *, *>,
    val defaultFlags: Int,
    val extra: Int,
    val changed: Int,
) : Function2<n0.n_2, Int, Unit> {
    /**
     * Holds the String for kind 0 or the i2.a0_2 for kind 1, and invoke casts it back by kind, so
     * a mismatched pair throws ClassCastException.
     */
    val subject: Any? = variant

    /**
     * This kind 1 constructor takes its arguments in the same order as z5.f_2.j, so they pass
     * straight through to the primary constructor.
     */
    constructor(
        value: i2.a0_2,
        onClick: Function1<*, *>,
        modifier: z0.p_2,
        style: b2.e0_2,
        layout: i2.k0_2,
        onChange: Function1<*, *>,
        interactionSource: v.m_2,
        options: f1.o_2,
        enabled: Boolean,
        maxLines: Int,
        minLines: Int,
        actions: i2.p_2,
        decorationBox: d0.g1_2,
        singleLine: Boolean,
        readOnly: Boolean,
        flags: Function3<*, *, *, *>,
        defaultFlags: Int,
        extra: Int,
        changed: Int,
    ) : this(
        1, value, onClick, modifier, style, layout, onChange, interactionSource, options, enabled,
        maxLines, minLines, actions, decorationBox, singleLine, readOnly, flags, defaultFlags, extra, changed,
    )

    /**
     * This kind 0 constructor follows k_2.e's order, with enabled and singleLine early and layout
     * late, and the primary constructor regroups them into the shared fields.
     */
    constructor(
        text: String,
        onClick: Function1<*, *>,
        modifier: z0.p_2,
        enabled: Boolean,
        singleLine: Boolean,
        style: b2.e0_2,
        actions: d0.h1_2,
        decorationBox: d0.g1_2,
        readOnly: Boolean,
        maxLines: Int,
        minLines: Int,
        layout: i2.k0_2,
        onChange: Function1<*, *>,
        interactionSource: v.m_2,
        options: f1.o_2,
        flags: Function3<*, *, *, *>,
        defaultFlags: Int,
        extra: Int,
        changed: Int,
    ) : this(
        0, text, onClick, modifier, style, layout, onChange, interactionSource, options, enabled,
        maxLines, minLines, actions, decorationBox, singleLine, readOnly, flags, defaultFlags, extra, changed,
    )

    /**
     * The int argument i is ignored, and the stored defaultFlags, extra and changed are passed
     * instead. defaultFlags gets its lowest bit set before n0.t_2.m, so 6 becomes 7, while extra
     * goes to n0.t_2.m without that change.
     */
    override fun invoke(composer: n0.n_2, i: Int) {
        // The public constructors set only 0 or 1, so any other kind can come only from the
        // private constructor and would take the i2.a0_2 branch.
        when (kind) {
            0 -> kotlin.jvm.internal.k_2.e(
                subject as String,
                onClick,
                modifier,
                enabled,
                singleLine,
                style,
                actions as d0.h1_2,
                decorationBox,
                readOnly,
                maxLines,
                minLines,
                layout,
                onChange,
                interactionSource,
                options,
                flags,
                composer,
                n0.t_2.m(defaultFlags or 1),
                n0.t_2.m(extra),
                changed,
            )
            else -> z5.f_2.j(
                subject as i2.a0_2,
                onClick,
                modifier,
                style,
                layout,
                onChange,
                interactionSource,
                options,
                enabled,
                maxLines,
                minLines,
                actions as i2.p_2,
                decorationBox,
                singleLine,
                readOnly,
                flags,
                composer,
                n0.t_2.m(defaultFlags or 1),
                n0.t_2.m(extra),
                changed,
            )
        }
    }
}
