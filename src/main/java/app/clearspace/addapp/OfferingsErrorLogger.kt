package app.clearspace.addapp

import app.core.MixpanelManager
import com.revenuecat.purchases.PurchasesError

/**
 * Index 3 logs a failure to load offerings for the paywall; the other indices return null.
 * Takes a single argument in the invoke function.
 */
internal class OfferingsErrorLogger(private val index: Int) : (Any?) -> Any? {
    /**
     * Indices 0 to 2 ignore their argument and return null; any other index is treated as the
     * offerings failure handler.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> null
        1 -> null
        2 -> null
        else -> {
            // Throws ClassCastException if the argument is not a PurchasesError.
            val error = arg as PurchasesError
            MixpanelManager.trackError("getOfferingsFailed", "paywall $error")
        }
    }
    /**
     * Shared instances, so callers reuse one object per index instead of allocating.
     */
    companion object {
        val noOpFirst = OfferingsErrorLogger(0)
        val noOpSecond = OfferingsErrorLogger(1)
        val noOpThird = OfferingsErrorLogger(2)
        val offeringsErrorHandler = OfferingsErrorLogger(3)
    }
}
