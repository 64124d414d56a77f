/*
 * Hosts a Compose feedback form inside a view-based navigation screen. The form collects a
 * category-dependent set of text fields, checks the required ones, builds a numbered message from
 * them and dispatches it to the Store. SendFeedbackScreen creates the shared form state once
 * through rememberSendFeedbackForm and renders FeedbackForm. It also listens to feedbackFormState
 * and shows a toast for Success or Failure before resetting it. Submitting runs verifyForm, which
 * writes error text back into per-field Compose state, then formatMessage, then dispatches
 * SubmitForm. Every back path hides the soft keyboard before popping the screen.
 */
package com.amazon.sos.feedback_form.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.ButtonWithAlert
import com.amazon.sos.compose.util.SelectionContainer
import com.amazon.sos.compose.util.FormTextField
import com.amazon.sos.feedback_form.actions.FeedbackFormEpicAction
import com.amazon.sos.feedback_form.reducers.Category
import com.amazon.sos.feedback_form.reducers.FeedbackFormState
import com.amazon.sos.feedback_form.reducers.SendFeedbackForm
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

/**
 * Screen view whose layout holds a single ComposeView; the whole UI is Compose content set on
 * attach, while back handling and keyboard hiding go through the surrounding View.
 */
class SendFeedbackView(
    navigationView: NavigationView
) : BaseView(navigationView, R.layout.compose_view) {

    /**
     * Content is set on attach rather than at construction, so the ComposeView lookup and the
     * composition happen only once the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Relies on R.layout.compose_view containing a view with id compose_view; findViewById
        // returns null otherwise and setContent would then fail.
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            PagingTheme {
                SendFeedbackScreen()
            }
        }
    }

    /**
     * Hides the keyboard before dispatching PopScreen, while this view still holds its window
     * token, so the soft keyboard does not stay up over the previous screen.
     */
    override fun onBackPressed() {
        hideKeyboard()
        Store.dispatch(NavigationAction.PopScreen)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SendFeedbackScreen() {
        // Form state is created through remember, so typed values survive recomposition but start
        // empty each time this screen enters composition.
        val sendFeedbackForm = rememberSendFeedbackForm()
        val context = LocalContext.current

        // LaunchedEffect keyed on Unit runs once per entry into composition, so the Store
        // subscription is registered once rather than on every recomposition; its disposable goes
        // into compositeDisposable, so its lifetime follows that container, not the effect.
        LaunchedEffect(Unit) {
        Store.listen(
            selector = AppState::feedbackFormState,
            action = { feedbackFormState ->
                when (feedbackFormState) {
                    is FeedbackFormState.Success -> {
                        // The context captured from LocalContext is used here because the listener
                        // runs outside composition, where LocalContext cannot be read.
                        Toast.makeText(
                            context,
                            context.getString(R.string.feedback_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        // After the toast, ResetFeedback is dispatched so the submit outcome is
                        // shown and then cleared from the state.
                        Store.dispatch(FeedbackFormEpicAction.ResetFeedback)
                    }
                    is FeedbackFormState.Failure -> {
                        // Failure shows the error's localized message directly as the toast text.
                        Toast.makeText(
                            context,
                            feedbackFormState.error.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Failure also resets, so both outcomes leave the feedback state the same
                        // way.
                        Store.dispatch(FeedbackFormEpicAction.ResetFeedback)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        ).addTo(compositeDisposable)
        }

        // The top bar holds only a back button and a tap target; the form lives in the content
        // slot, padded by the Scaffold's insets.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { },
                    modifier = Modifier
                        .composed {
                            // Hides the keyboard when the top bar is tapped
                            val interactionSource = remember { MutableInteractionSource() }
                            // No indication means taps show no ripple; the interaction source is
                            // remembered inside composed so each use of this modifier gets its
                            // own.
                            clickable(
                                indication = null,
                                interactionSource = interactionSource,
                                onClick = { hideKeyboard() },
                            )
                        },
                    navigationIcon = {
                        BackButton {
                            // Same order as onBackPressed: keyboard first, then PopScreen, so both
                            // back paths behave the same.
                            hideKeyboard()
                            Store.dispatch(NavigationAction.PopScreen)
                        }
                    },
                )
            },
            content = { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The form is wrapped in the project's SelectionContainer, so the whole
                    // FeedbackForm is composed as its content.
                    SelectionContainer {
                        FeedbackForm(
                            sendFeedbackForm = sendFeedbackForm
                        )
                    }
                }
            },
        )
    }

    /**
     * Renders the fields for the chosen category and owns their error messages; the field values
     * themselves live in the shared SendFeedbackForm.
     */
    @Composable
    fun FeedbackForm(sendFeedbackForm: SendFeedbackForm) {
        // An empty string means "no error". Each of these is set by verifyForm on submit and
        // cleared again as soon as the user edits that field.
        var subjectError by remember { mutableStateOf("") }
        var problemError by remember { mutableStateOf("") }
        var impactError by remember { mutableStateOf("") }
        var issueError by remember { mutableStateOf("") }
        // One modifier gives every field and the button full width and the same padding.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)

        // Taps on empty form area hide the keyboard; verticalScroll comes after clickable, so the
        // whole scrolling column is the tap target.
        Column(
            modifier = Modifier
                .composed {
                    // This is required to hide the keyboard if the user clicks outside of the
                    // FormTextField
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { hideKeyboard() },
                    )
                }.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // CategorySelector gets the category state and a change callback that writes into the
            // same state, so changing it recomposes the conditional fields below.
            CategorySelector(
                category = sendFeedbackForm.category,
                onCategoryChange = {
                    sendFeedbackForm.category.value = it
                },
                modifier = modifier
            )

            // Subject is shown for every category except None. For example, Issue shows subject,
            // description and occurrence, while FeatureRequest shows subject, problem, impact,
            // uses, workarounds and dependencies.
            if (sendFeedbackForm.category.value !is Category.None) {
                FormTextField(
                    value = sendFeedbackForm.subject.value,
                    placeholder = stringResource(id = R.string.feedback_subject),
                    onValueChange = {
                        sendFeedbackForm.subject.value = it
                        subjectError = ""
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.subject),
                    helperText = stringResource(id = R.string.subject_helper),
                    errorMessage = subjectError,
                    isRequired = true,
                )
            }

            // Issue fields: description is required and its error clears on edit; occurrence is
            // optional.
            if (sendFeedbackForm.category.value is Category.Issue) {
                FormTextField(
                    value = sendFeedbackForm.issue.value,
                    placeholder = stringResource(id = R.string.issue_description),
                    onValueChange = {
                        sendFeedbackForm.issue.value = it
                        issueError = ""
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.description),
                    helperText = stringResource(id = R.string.problem_placeholder),
                    errorMessage = issueError,
                    isRequired = true,
                )

                // Optional field: it has a fixed empty error message and no isRequired, and an
                // empty value becomes "N/A" in formatMessage.
                FormTextField(
                    value = sendFeedbackForm.occurrence.value,
                    placeholder = stringResource(id = R.string.issue_occurrence),
                    onValueChange = {
                        sendFeedbackForm.occurrence.value = it
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.occurrence),
                    helperText = stringResource(id = R.string.occurrence_placeholder),
                    errorMessage = "",
                )
            }

            // Feature-request fields: problem and impact are required and checked by verifyForm;
            // the last three are optional.
            if (sendFeedbackForm.category.value is Category.FeatureRequest) {
                FormTextField(
                    value = sendFeedbackForm.problem.value,
                    placeholder = stringResource(id = R.string.feedback_problem),
                    onValueChange = {
                        sendFeedbackForm.problem.value = it
                        problemError = ""
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.problem),
                    helperText = stringResource(id = R.string.problem_placeholder),
                    errorMessage = problemError,
                    isRequired = true,
                )

                FormTextField(
                    value = sendFeedbackForm.impact.value,
                    placeholder = stringResource(id = R.string.feedback_impact),
                    onValueChange = {
                        sendFeedbackForm.impact.value = it
                        impactError = ""
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.impact),
                    helperText = stringResource(id = R.string.impact_placeholder),
                    errorMessage = impactError,
                    isRequired = true,
                )

                // Optional; its value is replaced by "N/A" in the message when left empty.
                FormTextField(
                    value = sendFeedbackForm.uses.value,
                    placeholder = stringResource(id = R.string.feedback_uses),
                    onValueChange = {
                        sendFeedbackForm.uses.value = it
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.use_cases),
                    helperText = stringResource(id = R.string.uses_placeholder),
                    errorMessage = "",
                )

                // Optional; empty input becomes "N/A" in the message.
                FormTextField(
                    value = sendFeedbackForm.workarounds.value,
                    placeholder = stringResource(id = R.string.feedback_workarounds),
                    onValueChange = {
                        sendFeedbackForm.workarounds.value = it
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.workarounds),
                    helperText = stringResource(id = R.string.workarounds_placeholder),
                    errorMessage = "",
                )

                // Optional; empty input becomes "N/A" in the message.
                FormTextField(
                    value = sendFeedbackForm.dependencies.value,
                    placeholder = stringResource(id = R.string.feedback_dependencies),
                    onValueChange = {
                        sendFeedbackForm.dependencies.value = it
                    },
                    modifier = modifier,
                    label = stringResource(id = R.string.dependencies),
                    helperText = stringResource(id = R.string.dependencies_placeholder),
                    errorMessage = "",
                )
            }

            // The submit button appears only once a category is chosen, so verifyForm and
            // formatMessage never run with None selected.
            if (sendFeedbackForm.category.value !is Category.None) {
                ButtonWithAlert(
                    buttonText = stringResource(id = R.string.submit),
                    title = stringResource(id = R.string.send_feedback),
                    content = stringResource(id = R.string.feedback_form_info_text),
                    onClick = {
                        if (verifyForm(
                                sendFeedbackForm,
                                { subjectError = it },
                                { problemError = it },
                                { impactError = it },
                                { issueError = it },
                            )
                        ) {
                            // Reached only when verifyForm returned true, so every required field
                            // for the category is non-empty here.
                            val message = formatMessage(sendFeedbackForm)

                            // Subject goes in as its own field, while the category-specific fields
                            // are folded into the single formatted message.
                            Store.dispatch(
                                FeedbackFormEpicAction.SubmitForm(
                                    category = sendFeedbackForm.category.value,
                                    subject = sendFeedbackForm.subject.value,
                                    message = message
                                )
                            )
                        }
                    },
                    modifier = modifier,
                )
            }
        }
    }

    /**
     * Uses this View's context and window token, so it works from Compose callbacks as well as
     * from onBackPressed; flag 0 requests no special hide behaviour.
     */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Returns true only if every required field is non-empty. It reports errors through the
     * setters and does not return early, so all empty fields are flagged in one pass. For example,
     * FeatureRequest with subject "x", problem "" and impact "" sets two errors and returns false.
     * Errors are never cleared here; editing the field clears them.
     */
    private fun verifyForm(
        sendFeedbackForm: SendFeedbackForm,
        setSubjectError: (String) -> Unit,
        setProblemError: (String) -> Unit,
        setImpactError: (String) -> Unit,
        setIssueError: (String) -> Unit,
    ): Boolean {
        var formIsValid = true
        if (sendFeedbackForm.subject.value.isEmpty()) {
            formIsValid = false
            setSubjectError(context.getString(R.string.subject_empty))
        }
        // Any category other than FeatureRequest, Issue included, falls into the else branch and
        // requires the issue description instead.
        if (sendFeedbackForm.category.value is Category.FeatureRequest) {
            if (sendFeedbackForm.problem.value.isEmpty()) {
                formIsValid = false
                setProblemError(context.getString(R.string.problem_empty))
            }
            if (sendFeedbackForm.impact.value.isEmpty()) {
                formIsValid = false
                setImpactError(context.getString(R.string.impact_empty))
            }
        } else {
            // isEmpty treats whitespace-only input as filled, so "  " passes this check.
            if (sendFeedbackForm.issue.value.isEmpty()) {
                formIsValid = false
                setIssueError(context.getString(R.string.issue_empty))
            }
        }

        return formIsValid
    }

    /**
     * Builds the message body as numbered sections, each with a resource label and a tab-indented
     * value, followed by the footer string. For example, Issue with issue "App crashes" and empty
     * occurrence gives "1. <issue_description>\n\tApp crashes\n\n2.
     * <issue_occurrence>\n\tN/A\n\n<footer>".
     */
    private fun formatMessage(sendFeedbackForm: SendFeedbackForm): String {
        val feedbackFooter = context.getString(R.string.feedback_footer)
        // Branches the same way as verifyForm: FeatureRequest gets six sections, and every other
        // category gets the two issue sections.
        if (sendFeedbackForm.category.value is Category.FeatureRequest) {
            // The first section has a label but no user value.
            val source = "1. ${context.getString(R.string.feedback_source)}"

            val problem = sendFeedbackForm.problem.value
            val problemText =
                "2. Problem: ${context.getString(R.string.feedback_problem)}\n\t$problem\n\n"

            val impact = sendFeedbackForm.impact.value
            val impactText =
                "3. Impact: ${context.getString(R.string.feedback_impact)}\n\t$impact\n\n"

            val uses = context.getString(R.string.feedback_uses)
            // Optional values that are exactly empty are replaced with "N/A" so each section still
            // has a value line; whitespace-only text is kept as typed.
            val usesValue = sendFeedbackForm.uses.value
                .takeIf { it.isNotEmpty() }
                ?: "N/A"
            val useText =
                "4. Use Cases: $uses\n\t$usesValue\n\n"

            val workarounds = context.getString(R.string.feedback_workarounds)
            val workaroundValue = sendFeedbackForm.workarounds.value
                .takeIf { it.isNotEmpty() }
                ?: "N/A"
            val workaroundText =
                "5. Workarounds: $workarounds \n\t$workaroundValue\n\n"

            val dependencies = context.getString(R.string.feedback_dependencies)
            val dependenciesValue = sendFeedbackForm.dependencies.value
                .takeIf { it.isNotEmpty() }
                ?: "N/A"
            val dependencyText =
                "6. Dependencies: $dependencies \n\t$dependenciesValue\n\n"

            // Sections are joined in fixed order 1–6 with the footer last.
            return source + problemText + impactText + useText + workaroundText + dependencyText + feedbackFooter
        } else {
            // The issue value is inserted as typed; verifyForm has already ensured it is
            // non-empty.
            val description = "1. ${context.getString(R.string.issue_description)}\n\t" +
                "${sendFeedbackForm.issue.value}\n\n"

            // Same empty-to-"N/A" rule as the optional feature-request fields.
            val occurrence =
                sendFeedbackForm.occurrence.value.takeIf { it.isNotEmpty() } ?: "N/A"
            val occurrenceText = "2. ${context.getString(R.string.issue_occurrence)}\n\t" +
                "$occurrence\n\n"

            return description + occurrenceText + feedbackFooter
        }
    }

    /**
     * Each default is its own remembered MutableState. The form object is keyed on those state
     * instances, so it is rebuilt only when a different MutableState is passed in. The UI and the
     * submit path read the same states, so edits are seen by verifyForm and formatMessage without
     * copying.
     */
    @Composable
    fun rememberSendFeedbackForm(
        category: MutableState<Category> = remember { mutableStateOf(Category.None) },
        subject: MutableState<String> = remember { mutableStateOf("") },
        issue: MutableState<String> = remember { mutableStateOf("") },
        occurrence: MutableState<String> = remember { mutableStateOf("") },
        problem: MutableState<String> = remember { mutableStateOf("") },
        impact: MutableState<String> = remember { mutableStateOf("") },
        uses: MutableState<String> = remember { mutableStateOf("") },
        workarounds: MutableState<String> = remember { mutableStateOf("") },
        dependencies: MutableState<String> = remember { mutableStateOf("") },
    ): SendFeedbackForm {
        // Keys are the MutableState objects themselves, not their values, so typing into a field
        // does not create a new SendFeedbackForm.
        return remember(
            category,
            subject,
            issue,
            occurrence,
            problem,
            impact,
            uses,
            workarounds,
            dependencies,
        ) {
            SendFeedbackForm(
                category,
                subject,
                issue,
                occurrence,
                problem,
                impact,
                uses,
                workarounds,
                dependencies,
            )
        }
    }
}
