package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevo.app.R

/** Content of the delete button on the app detail screen. */
val DeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.app_detail_delete_app))
}
