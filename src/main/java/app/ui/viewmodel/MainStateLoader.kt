package app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.DataStoreManager
import app.core.TokenManager
import kotlinx.coroutines.launch

/**
 * Follows the locally stored user; the first value read marks the main state initialized. Once an ID token is there,
 * the user and the saved apps are pulled from the server (AppActionCallback's sync case).
 */
fun MainViewModel.loadState() {
    viewModelScope.launch {
        DataStoreManager.getUser().collect { user -> state.value = MainUiState(user, true) }
    }
    TokenManager.addListener(AppActionCallback(this, 14))
}
