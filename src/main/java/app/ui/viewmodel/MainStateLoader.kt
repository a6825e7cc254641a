package app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.DataStoreManager
import kotlinx.coroutines.launch

/** Follows the locally stored user; the first value read marks the main state initialized. */
fun MainViewModel.loadState() {
    viewModelScope.launch {
        DataStoreManager.getSessionStore().collect { user -> state.value = MainUiState(user, true) }
    }
}
