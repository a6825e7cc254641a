/*
 * Immutable main-screen state: the current user, which may be null, and an initialized flag;
 * getUser returns the same user field, and equals and hashCode cover both fields.
 */
package app.ui.viewmodel;

import com.eldevo.app.data.User;

public final class MainUiState {
    public final boolean initialized;
    public final User currentUser;

    public MainUiState(User currentUser, boolean initialized) {
        super();
        this.initialized = initialized;
        this.currentUser = currentUser;
    }

    public final User getUser() {
        return this.currentUser;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof MainUiState)) {
            return false;
        }

        MainUiState that = (MainUiState)other;
        if(this.initialized != that.initialized) {
            return false;
        }

        // Objects.equals treats two null users as equal.
        if(!java.util.Objects.equals(this.currentUser, that.currentUser)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int value = this.initialized ? 1 : 0;
        // A true flag gives 31 before the user hash is added, so with no user the hash is 31 or 0.
        int result = (value != 0 ? 1 : value) * 31;
        User user = this.currentUser;
        return result + (user == null ? 0 : user.hashCode());
    }

    @Override
    public final String toString() {
        return "ClearspaceUiState(initialized=" + this.initialized + ", currentUser=" + this.currentUser + ')';
    }
}
