/*
 * Callback whose kind selects one of three jobs. Kind 0 builds a navigation controller from the
 * context, restores its saved state from a Bundle and returns that controller. Kinds 1 and 3
 * report a Throwable through the error overload. Any other kind casts its argument to User? and
 * hands it to saved. The restore copies each saved key into a field of the controller, so a null
 * bundle returns a fresh controller with nothing restored.
 */
package app.ui.lazylists

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import app.core.DataStoreManager
import app.core.MixpanelManager

import com.eldevo.app.data.User

import r5.i0

class EmailConnectionCallback(
    val kind: Int,
    val context: Context,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                // Recreates the navigation controller and restores its saved state from the bundle
                val bundle = p0 as Bundle?
                val navController = sb.h_2.u(context)
                if (bundle != null) {
                    // The class loader is set before any parcelable is read, so the values below
                    // are unmarshalled with the controller's classes.
                    bundle.classLoader = navController.a_3.classLoader
                    navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.n
                    // The map is cleared first so that it holds only the states restored from this
                    // bundle.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Both arrays must be present. backStackIds is indexed at the same position as
                    // destIds, so it must be at least as long.
                    if (destIds != null && backStackIds != null) {
                        var i = 0
                        for (destId in destIds) {
                            // Example: destIds [5, 9] with backStackIds ["a", "b"] maps 5 to "a"
                            // and 9 to "b".
                            navController.m.put(destId, backStackIds[i])
                            i++
                        }
                    }
                    // Each listed id keeps its own parcelable array under a key that ends with
                    // that id.
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            val parcelableArray = bundle.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$id"
                            )
                            if (parcelableArray != null) {
                                val length = parcelableArray.size
                                val states = pb.l_2<t4.j_2>(0)
                                val elements: Array<Any?>
                                // An empty saved array takes pb.l_2.d instead of a newly allocated
                                // array.
                                if (length == 0) {
                                    elements = pb.l_2.d
                                } else {
                                    if (length <= 0) {
                                        throw IllegalArgumentException(yc.e0_2.c("Illegal Capacity: ", length))
                                    }
                                    elements = arrayOfNulls(length)
                                }
                                // The storage array is set before g adds any element.
                                states.b = elements
                                val iterator = i0.L0(parcelableArray)
                                while (iterator.hasNext()) {
                                    // Each element must be a t4.j_2, or the cast throws
                                    // ClassCastException.
                                    val parcelable = iterator.next() as Parcelable?
                                    states.g(parcelable as t4.j_2)
                                }
                                backStackStates.put(id, states)
                            }
                        }
                    }
                    // getBoolean yields false when the key is absent.
                    navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // The controller is returned whether or not a bundle was restored.
                return navController
            }
            1, 3 -> {
                invoke(p0 as Throwable)

                return Unit
            }
            else -> {
                // The User? cast lets null through; saved then toasts without storing anything.
                saved(p0 as User?)

                return Unit
            }
        }
    }

    fun saved(user: User?) {
        when (kind) {
            // Kind 2 shows the longer toast and skips saving.
            2 -> {
                Toast.makeText(
                    context,
                    "success! check your email for next steps",
                    Toast.LENGTH_LONG
                ).show()

            }
            else -> {
                Toast.makeText(context, "email successfully connected", Toast.LENGTH_SHORT).show()
                if (user != null) {
                    DataStoreManager.saveUser(user)
                }

            }
        }
    }

    fun invoke(e: Throwable) {
        when (kind) {
            // Kind 1 records addEmailForUserFailed; kind 3 falls to connectEmailFailure.
            1 -> {
                Toast.makeText(context, "there was an error", Toast.LENGTH_SHORT).show()
                MixpanelManager.trackError(
                    "addEmailForUserFailed",
                    e.toString()
                )
            }
            else -> {
                Toast.makeText(context, "there was an error connecting your email", Toast.LENGTH_SHORT)
                    .show()
                MixpanelManager.trackError(
                    "connectEmailFailure",
                    e.toString()
                )
            }
        }
    }
}
