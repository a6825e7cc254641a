/*
 * Composable slot that unpacks a generic two-argument call into a composer and a changed mask,
 * then passes the modifier and content on to BindViewModelWithRef. Kind 0 may skip work and
 * derives its mask from flags. Any other kind always calls through, passing flags or 1 to
 * n0.t_2.m.
 */
package app.ui.lazylists

import app.datastore.sync.BindViewModelWithRef

class ContentSlotLambda(
    val modifier: w0.e_2,
    val content: Function2<Any?, Any?, Any?>,
    val flags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?) {
        // p1 must be a Number, and its Int value becomes the changed mask.
        invoke(p0 as n0.n_2, (p1 as Number).toInt())
    }

    fun invoke(`$composer`: n0.n_2, `$changed`: Int) {
        when (kind) {
            0 -> {
                // Skips when nothing changed and the composer allows skipping
                if ((`$changed` and 0x0000000b) == 2 && (`$composer` as n0.r_2).C()) {
                    (`$composer` as n0.r_2).Q()
                } else {
                    // Example: flags 0x380 shifted right by 3 gives 0x70, which stays 0x70 after
                    // masking, and or 8 gives 0x78.
                    BindViewModelWithRef(
                        modifier = modifier,
                        viewModel = content,
                        `$composer`,
                        ((flags shr 3) and 0x70) or 8
                    )
                }

            }
            else -> {
                BindViewModelWithRef(
                    modifier = modifier,
                    viewModel = content,
                    `$composer`,
                    n0.t_2.m(flags or 1)
                )

            }
        }
    }
}
