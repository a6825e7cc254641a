/*
 * Holds one flag, hasCameraPermission, which the only constructor always sets to false; equals,
 * hashCode and toString depend on that flag alone.
 */
package app.ui.viewmodel;

public final class ChallengesUiState {
    public final boolean hasCameraPermission;

    public ChallengesUiState() {
        super();
        this.hasCameraPermission = false;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ChallengesUiState)) {
            return false;
        }

        return this.hasCameraPermission == ((ChallengesUiState)other).hasCameraPermission;
    }

    @Override
    public final int hashCode() {
        int value = this.hasCameraPermission ? 1 : 0;
        // Maps true to 1 and false to 0.
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return "ChallengesUiState(hasCameraPermission=" + this.hasCameraPermission + ')';
    }
}
