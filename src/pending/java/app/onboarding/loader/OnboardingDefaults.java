/*
 * Interface whose defaults constant is a single OnboardingDefaultsImpl shared by every user, since
 * interface fields are static.
 */
package app.onboarding.loader;

public interface OnboardingDefaults extends p6.h_2 {
    OnboardingDefaultsImpl defaults = new OnboardingDefaultsImpl();
}
