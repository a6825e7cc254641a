/*
 * Compose screens for the settings section: goal, permissions, subscription, display name, email,
 * calling a founder, error reports, the browser extension and the FAQ. Most pages collect the
 * stored user, goal or last-report time from DataStoreManager flows and the entitlement from
 * SubscriptionManager. They keep edits in remembered MutableState and hand submits to callback
 * objects or to ServerManager.handleResponse. Pages take an onBack lambda and wire it to a
 * BackButton at the top. Side-effects such as prefilling fields or fetching the founder's status
 * run in LaunchedEffect blocks whose coroutine objects are cast by asEffect.
 */
package app.settings

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.DataStoreManager
import app.core.SubscriptionManager
import app.sync.DeferredAction
import app.ui.components.BackButton
import app.ui.components.TrackScreenView
import app.ui.lazylists.EmailConnectionCallback
import app.ui.permissions.PermissionsScreenContent
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.PermissionsViewModel
import com.eldevo.app.R
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.User
import com.eldevo.app.data.serverbody.AddEmailForUserParamsBody
import com.eldevo.app.data.serverbody.UpdateDisplayNameParamsBody
import com.eldevo.app.managers.ServerManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// The settings pages (source form of the page composables the compiled SettingsScreen calls).

/** A padded page on the app background with the back button in the first row. */
@Composable
private fun SettingsPageColumn(onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // background comes before padding, so the 36 dp inset is filled with the app background.
    // Content then follows the back row in one column.
    Column(Modifier.fillMaxSize().background(BackgroundColor).padding(36.dp)) {
        Row(Modifier.fillMaxWidth()) { BackButton(onBack) }
        content()
    }
}

/** A rounded white card around its content. */
@Composable
fun SettingsCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // RoundedCornerShape(8) with an Int gives 8 percent corners, not 8 dp. clip comes before
    // background so the fill follows the rounded shape.
    Column(modifier.clip(RoundedCornerShape(8)).background(SurfaceColor).padding(16.dp), content = content)
}

/** Change the goal and its subtext shown on Home; prefilled from the stored goal. */
@Composable
fun ChangeGoalPage(onBack: () -> Unit) {
    // The goal is null until the store's first emission, and both fields start empty.
    // LaunchedEffect keyed on localGoal relaunches GoalTextSync each time the collected goal
    // changes, including that first change away from null.
    val localGoal = DataStoreManager.localGoalFlow.collectAsState(null).value
    val goalText = remember { mutableStateOf("") }
    val subtext = remember { mutableStateOf("") }
    LaunchedEffect(localGoal, block = GoalTextSync(localGoal, goalText, subtext, null).asEffect())
    SettingsPageColumn(onBack) {
        Text(stringResource(R.string.settings_goal), fontSize = 36.sp)
        Spacer(Modifier.height(12.dp))
        SettingsCard(Modifier.fillMaxWidth()) {
            OutlinedTextField(goalText.value, { goalText.value = it }, Modifier.fillMaxWidth(), singleLine = true)
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(subtext.value, { subtext.value = it }, Modifier.fillMaxWidth(), singleLine = true)
            Spacer(Modifier.height(12.dp))
            // Save is enabled while the goal text has non-whitespace characters; the subtext may
            // be blank. The write runs in the manager's scope and the page closes at once, so
            // other screens see the new goal once the store emits it.
            Button(
                onClick = {
                    DataStoreManager.saveLocalGoalTask(LocalGoal(goalText.value, subtext.value))
                    onBack()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = goalText.value.isNotBlank(),
            ) { Text(stringResource(R.string.general_save)) }
        }
    }
}

/** The permission buttons of onboarding, under a back row. */
@Composable
fun PermissionsPage(onBack: () -> Unit, permissionsViewModel: PermissionsViewModel = viewModel { PermissionsViewModel() }) {
    // This page has no outer padding, so the back row carries its own horizontal and vertical
    // padding. The default view model comes from viewModel, which keeps one instance per owner
    // across recompositions.
    Column(Modifier.fillMaxSize().background(BackgroundColor)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 36.dp, vertical = 12.dp)) { BackButton(onBack) }
        PermissionsScreenContent(permissionsViewModel)
    }
}

/** The plan from the purchases state, its dates and the way to edit it. */
@Composable
fun SubscriptionPage(onBack: () -> Unit) {
    val context = LocalContext.current
    // The card appears only while an entitlement exists; with none, only the title shows. The user
    // is collected only to decide between billing portal and store.
    val user = DataStoreManager.getUser().collectAsState(null).value
    val entitlement = SubscriptionManager.entitlementState.collectAsState().value
    val portalLoading = remember { mutableStateOf(false) }
    SettingsPageColumn(onBack) {
        Text(stringResource(R.string.settings_subscription), fontSize = 36.sp)
        Spacer(Modifier.height(12.dp))
        if (entitlement != null) {
            SettingsCard(Modifier.fillMaxWidth()) {
                // The date pattern gives an abbreviated month name, the day and a four-digit year
                // in the device locale.
                SubscriptionCardContent(
                    entitlement.originalPurchaseDate,
                    entitlement.expirationDate,
                    context,
                    entitlement.productIdentifier,
                    SimpleDateFormat("MMM d, yyyy", Locale.getDefault()),
                    // A Stripe customer manages the plan in the billing portal, others in the store.
                    user?.stripeCustomerId != null,
                    portalLoading,
                ).invoke(this)
            }
        }
    }
}

/** One row of the subscription card. */
@Composable
fun InfoRow(content: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically, content = content)
}

/** The "edit subscription" button of the subscription card (loading while the portal link is fetched). */
class ManageSubscriptionRow(
    private val useBillingPortal: Boolean,
    private val context: Context,
    private val portalLoading: MutableState<Boolean>,
    private val tag: String,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // While portalLoading is true the button is disabled and reads the loading string, so taps
        // are ignored until the flag is cleared.
        Button(
            onClick = OpenSubscriptionSettingsAction(useBillingPortal, context, portalLoading, tag),
            modifier = Modifier.fillMaxWidth(),
            enabled = !portalLoading.value,
        ) {
            Text(stringResource(if (portalLoading.value) R.string.general_loading else R.string.settings_edit_subscription))
        }
    }
}

/** Change the display name: a field and Save, disabled while blank or saving. */
@Composable
fun DisplayNamePage(onBack: () -> Unit) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val user = DataStoreManager.getUser().collectAsState(null).value
    val displayNameState = remember { mutableStateOf("") }
    val savingState = remember { mutableStateOf(false) }
    SettingsPageColumn(onBack) {
        // Until a user has been collected, the page shows only the back row.
        if (user != null) {
            SettingsCard(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.settings_display_name))
                Spacer(Modifier.height(12.dp))
                // The field starts empty. The current name is only the placeholder, which falls
                // back to the label string when the user has no display name.
                OutlinedTextField(
                    value = displayNameState.value,
                    onValueChange = { displayNameState.value = it },
                    modifier = Modifier.background(SurfaceColor, RectangleShape).fillMaxWidth(),
                    placeholder = { Text(user.displayName ?: stringResource(R.string.settings_display_name)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { handleSubmit(keyboardController, savingState, displayNameState, context) }),
                    singleLine = true,
                )
                Spacer(Modifier.height(12.dp))
                // Save needs non-blank text and no save in flight. savingState is raised by
                // handleSubmit when the request is sent.
                Button(
                    onClick = SubmitHandler(keyboardController, savingState, displayNameState, context),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !displayNameState.value.isBlank() && !savingState.value,
                ) { Text(stringResource(R.string.general_save)) }
            }
        }
    }
}

/** Connect or change the email; Save is on only for a well-formed address that differs from the current one. */
@Composable
fun EmailPage(onBack: () -> Unit) {
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    val currentUser = DataStoreManager.getUser().collectAsState(null).value
    val email = remember { mutableStateOf("") }
    // LoadEmailEffect is relaunched with the new user and the email state each time the collected
    // user changes.
    LaunchedEffect(currentUser, block = LoadEmailEffect(currentUser, email, null).asEffect())
    SettingsPageColumn(onBack) {
        SettingsCard(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.settings_email_connect))
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it },
                modifier = Modifier.background(SurfaceColor).fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { SubmitHandler(currentUser, keyboard, email, context)() }),
                singleLine = true,
            )
            Spacer(Modifier.height(12.dp))
            val entered = email.value
            val pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
            Button(
                onClick = SubmitHandler(currentUser, keyboard, email, context),
                modifier = Modifier.fillMaxWidth(),
                enabled = pattern.matcher(entered).matches() && email.value != currentUser?.email,
            ) { Text(stringResource(R.string.general_save)) }
        }
    }
}

/** Posts the display name; the callback shows a toast and keeps the user the server returns. */
fun handleSubmit(
    keyboardController: SoftwareKeyboardController?,
    savingState: MutableState<Boolean>,
    displayNameState: MutableState<String>,
    context: Context,
) {
    // The keyboard is hidden and savingState raised before the request, so the Save button turns
    // off from the moment of submission. The same callback class, with kinds 0 and 1, handles the
    // two outcomes.
    keyboardController?.hide()
    savingState.value = true
    ServerManager.handleResponse(
        ServerManager.routes.updateDisplayName(UpdateDisplayNameParamsBody(displayNameState.value)),
        DisplayNameSaveCallback(context, displayNameState, savingState, 0),
        DisplayNameSaveCallback(context, displayNameState, savingState, 1),
    )
}

/** Connects the entered email to the account; the callback shows a toast and keeps the user the server returns. */
fun handleSubmit(
    user: User?,
    keyboardController: SoftwareKeyboardController?,
    emailState: MutableState<String>,
    context: Context,
) {
    // The keyboard is hidden first. The request body carries the entered text exactly as typed,
    // without trimming; the kinds 3 and 4 callbacks handle the two outcomes.
    keyboardController?.hide()
    ServerManager.handleResponse(
        ServerManager.routes.addEmailForUser(AddEmailForUserParamsBody(emailState.value)),
        EmailConnectionCallback(3, context),
        EmailConnectionCallback(4, context),
    )
}

/** Call a founder: their availability from the server and, when available, the dialer with their number. */
@Composable
fun callAFounderScreen(onBack: () -> Unit) {
    // DialResultLogger receives the result of the activity the launcher starts.
    val dialResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), DialResultLogger)
    // The three states are remembered in the same order on every pass.
    val isSent = remember { mutableStateOf(false) }
    // isAvailableNow starts false, so until the status request sets it the title reads "not at the
    // phone" and the call button stays off.
    val isAvailableNow = remember { mutableStateOf(false) }
    val phoneNumber = remember { mutableStateOf("") }
    TrackScreenView("callAFounder")
    // The request is remembered against the three state holders. They keep the same instances
    // across recompositions, so it is built once. Keying the effect on the constant 1 runs it a
    // single time when the screen enters composition.
    val request = remember(isAvailableNow, isSent, phoneNumber) { FounderStatusRequest(isAvailableNow, isSent, phoneNumber, null) }
    LaunchedEffect(1, block = request.asEffect())
    Column(
        Modifier.fillMaxSize().background(BackgroundColor).padding(36.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Once sent, only the progress indicator is shown in place of the form.
        if (isSent.value) {
            CircularProgressIndicator()
        } else {
            Column {
                Row(Modifier.fillMaxWidth()) { BackButton(onBack) }
                Text(
                    if (isAvailableNow.value) "give us a call" else "we're not at the phone right now",
                    Modifier.fillMaxWidth(),
                    fontSize = 36.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp,
                )
                Spacer(Modifier.height(48.dp))
                Text("we're building as fast as we can - and we'd love your input.")
                Spacer(Modifier.height(18.dp))
                Text("hearing from you improves the app and furthers our goal of enabling healthy digital relationships.")
            }
            // The button only works while the founder is available. DeferredAction kind 27 gets
            // the launcher and the phone-number state at tap time, so it sees the number the
            // request stored.
            Button(
                onClick = { DeferredAction(27, dialResultLauncher, phoneNumber)() },
                modifier = Modifier.fillMaxWidth(),
                enabled = isAvailableNow.value,
            ) { Text("call a founder") }
        }
    }
}

/** Report a problem: the message (and the email to answer) go to the team's webhook, once per ten minutes. */
@Composable
fun ReportAnErrorPage(onBack: () -> Unit) {
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // The report's answer arrives on an OkHttp thread; its toasts are launched in this scope on the main thread.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val user = DataStoreManager.getUser().collectAsState(null).value
    // The flow yields 0 when no report was sent, and the initial value 0L matches it, so before
    // the first emission the page behaves as if no report had ever been sent.
    val lastReportTime = DataStoreManager.lastErrorReportFlow.collectAsState(0L).value
    val entitlement = SubscriptionManager.entitlementState.collectAsState().value
    val messageState = remember { mutableStateOf("") }
    val emailState = remember { mutableStateOf("") }
    // As on the email page, the effect is relaunched with each new user and fills the reply
    // address field.
    LaunchedEffect(user, block = LoadEmailEffect(user, emailState, null).asEffect())
    SettingsPageColumn(onBack) {
        Text(stringResource(R.string.settings_report_an_error), fontSize = 36.sp)
        Spacer(Modifier.height(12.dp))
        SettingsCard(Modifier.fillMaxWidth()) {
            OutlinedTextField(
                messageState.value, { messageState.value = it }, Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.settings_rae_placeholder)) },
            )
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                emailState.value, { emailState.value = it }, Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.settings_email)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
            )
            Spacer(Modifier.height(12.dp))
            // The button checks only that the message is non-blank; the email may be empty.
            // SubmitErrorReport receives the last report time and whether the entitlement is
            // active, captured at this recomposition.
            Button(
                onClick = SubmitErrorReport(
                    lastReportTime, context, messageState, emailState, keyboard, scope, entitlement != null && entitlement.isActive,
                ),
                modifier = Modifier.fillMaxWidth(),
                enabled = messageState.value.isNotBlank(),
            ) { Text(stringResource(R.string.general_submit)) }
        }
    }
}

/** The browser-extension page: the account's email and "send chrome link", which emails the link to it. */
@Composable
fun SettingsChromeExtension(onBack: () -> Unit) {
    val context = LocalContext.current
    // The user is null until a session exists.
    val user = DataStoreManager.getUser().collectAsState(null).value
    TrackScreenView("settingsChromeExtension")
    Column(
        Modifier.fillMaxSize().background(BackgroundColor).padding(36.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column {
            Row(Modifier.fillMaxWidth()) { BackButton(onBack) }
            // The email is read once into a local so the smart cast to non-null holds inside the
            // branch.
            val email = user?.email
            if (email != null) {
                Text("email address")
                Spacer(Modifier.height(8.dp))
                SettingsCard(Modifier.fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(email, Modifier.weight(1f))
                        Icon(Icons.Filled.Check, "check", tint = AccentColor)
                    }
                }
            } else {
                // no email on the account yet
                Text("please connect your email first", Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            }
        }
        Column {
            val style = TextStyle(color = TextColor)
            Text(
                "the quietzone chrome extension blocks the distracting parts of the internet while keeping the useful stuff",
                fontSize = 14.sp, style = style,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                "search youtube without getting suggested videos. respond to linkedin messages without seeing your feed. and more.",
                fontSize = 14.sp, style = style,
            )
            Spacer(Modifier.height(12.dp))
            // the button is only enabled once the user has an email
            Button(ActionRunner(user, context), Modifier.fillMaxWidth(), enabled = user?.email != null) { Text("send chrome link") }
        }
    }
}

/** The FAQ page: a back row over the FAQ card. */
@Composable
fun backNavigationScreen(onBack: () -> Unit) {
    // This page uses 4 dp padding, unlike the 36 dp of the other pages, and centres the FAQ card
    // horizontally.
    Column(Modifier.fillMaxSize().background(BackgroundColor).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) { BackButton(onBack) }
        FaqContent()
    }
}

/** The FAQ card; there are none yet. */
@Composable
fun FaqContent(modifier: Modifier = Modifier) {
    // fillMaxWidth is added to the caller's modifier, so the card always spans the available
    // width.
    SettingsCard(modifier.fillMaxWidth()) { Text(text = "there are no FAQs yet") }
}

/** A compiled coroutine body (a SuspendLambda of arity 2) as an effect block. */
@Suppress("UNCHECKED_CAST")
private fun Any.asEffect() = this as suspend CoroutineScope.() -> Unit
