package onboarding

import app.core.MixpanelManager
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingUiState
import app.ui.viewmodel.OnboardingViewModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.json.JSONObject

// Variant 0 selects the outcome at index, 1 finds the next regex match from index,
// 2 builds one object descriptor per element of the given descriptor.
internal class OnboardingOutcomeAction(
    internal val subject: Any,
    internal val index: Int,
    internal val variant: Int,
    internal val argument: Any,
) : () -> Any? {

    /**
     * The arguments are reordered here: serialName becomes subject, elementsCount becomes index,
     * and the variant is fixed at 2.
     */
    constructor(elementsCount: Int, serialName: String, descriptor: SerialDescriptor) :
        this(serialName, elementsCount, 2, descriptor)

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val viewModel = subject as OnboardingViewModel
                // index must be within the list, or an IndexOutOfBoundsException is thrown. The
                // element must be a String, or the cast fails.
                val outcome = (argument as List<*>)[index] as String
                val jo = JSONObject()
                jo.put("outcome", outcome)
                MixpanelManager.track("onboardingSelectOutcome", jo)
                val flow = viewModel.state
                var copy: OnboardingUiState
                var value: OnboardingUiState
                // This is the same compare-and-set retry as the answer steps, so the outcome and
                // the ASK_AGE step are written together.
                do {
                    value = flow.value
                    copy = value.copy(outcome = outcome, step = OnboardingStep.ASK_AGE)
                } while (!flow.compareAndSet(value, copy))
                Unit
            }

            1 -> {
                (subject as Regex).find(argument as CharSequence, index)
            }

            else -> {
                val serialName = subject as String
                val descriptor = argument as SerialDescriptor
                // index is used here as the element count and must not exceed the descriptor's
                // elementsCount. For example, an element named "b" under the name "A" produces
                // "A.b".
                Array(index) { i ->
                    buildSerialDescriptor(
                        serialName + "." + descriptor.getElementName(i),
                        StructureKind.OBJECT,
                    )
                }
            }
        }
    }
}
