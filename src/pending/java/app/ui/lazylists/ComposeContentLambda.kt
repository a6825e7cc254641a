/*
 * Stores the arguments of one composable call so it can run later as a (Composer, Int) function.
 * One constructor builds the animated-content form, with kind fixed at 3, and the other builds the
 * navigation-host form, with a caller-chosen kind. Both write into the same fields, whose meaning
 * depends on which constructor ran. invoke unboxes the int and dispatches on kind, casting the
 * fields back to the types that form stored.
 */
package app.ui.lazylists

import animation.AnimationTransition
import common.Helpers
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController
import androidx.navigation.NavGraph
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import transitions.EnterSpec
import transitions.ExitSpec
import ui.ContentAlignment
import ui.UiModifier

class ComposeContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * 0, 1 and 2 select the Helpers.navHost call and any other value selects the animated-content
     * call, so a navigation-host instance built with kind 3 or higher fails its cast of owner to
     * AnimationTransition.
     */
    val kind: Int
    val owner: Any?
    val content: Function1<*, *>
    val modifier: UiModifier
    /**
     * Holds the NavGraph in the navigation-host form and the EnterSpec in the animated-content
     * form; extra likewise holds the ContentAlignment or the ExitSpec.
     */
    val state: Any?
    val extra: Any?
    val onClick: Function<*>
    /**
     * Only the navigation-host form sets this; the animated-content form leaves it null and never
     * reads it.
     */
    val param: Any?
    val onDismiss: Function<*>
    /**
     * Each call passes flags through ChangedFlags.update with bit 0x1 set, and passes flags2
     * unchanged.
     */
    val flags: Int
    val flags2: Int

    constructor(
        owner: AnimationTransition,
        content: Function1<*, *>,
        modifier: UiModifier,
        enter: EnterSpec,
        exit: ExitSpec,
        onClick: Function2<*, *, *>,
        onDismiss: Function3<*, *, *, *>,
        flags: Int,
        flags2: Int,
    ) : super(2) {
        kind = 3
        this.owner = owner
        this.content = content
        this.modifier = modifier
        this.state = enter
        this.extra = exit
        this.onClick = onClick
        this.param = null
        this.onDismiss = onDismiss
        this.flags = flags
        this.flags2 = flags2
    }

    constructor(
        owner: NavHostController,
        state: NavGraph,
        modifier: UiModifier,
        alignment: ContentAlignment,
        content: Function1<*, *>,
        onClick: Function1<*, *>,
        param: Function1<*, *>,
        onDismiss: Function1<*, *>,
        flags: Int,
        flags2: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.modifier = modifier
        this.extra = alignment
        this.content = content
        this.onClick = onClick
        this.param = param
        this.onDismiss = onDismiss
        this.flags = flags
        this.flags2 = flags2
    }

    /**
     * p2 must be a Number; its Int value becomes the changed argument of the typed invoke, and the
     * result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = run {
        invoke(
            p1 as Composer,
            (p2 as Number).toInt()
        )
        Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Kinds 0, 1 and 2 make the same call, casting onClick, param and onDismiss to Function1,
        // which matches only what the navigation-host constructor stored.
        when (kind) {
            0 -> Helpers.navHost(
                owner as NavHostController,
                state as NavGraph,
                modifier,
                extra as ContentAlignment,
                content,
                onClick as Function1<*, *>,
                param as Function1<*, *>,
                onDismiss as Function1<*, *>,
                composer,
                ChangedFlags.update(
                    flags or 0x1,
                ),
                flags2,
            )
            1 -> Helpers.navHost(
                owner as NavHostController,
                state as NavGraph,
                modifier,
                extra as ContentAlignment,
                content,
                onClick as Function1<*, *>,
                param as Function1<*, *>,
                onDismiss as Function1<*, *>,
                composer,
                ChangedFlags.update(
                    flags or 0x1,
                ),
                flags2,
            )
            2 -> Helpers.navHost(
                owner as NavHostController,
                state as NavGraph,
                modifier,
                extra as ContentAlignment,
                content,
                onClick as Function1<*, *>,
                param as Function1<*, *>,
                onDismiss as Function1<*, *>,
                composer,
                ChangedFlags.update(
                    flags or 0x1,
                ),
                flags2,
            )
            else -> {
                // The casts to Function2 and Function3 match only what the animated-content
                // constructor stored.
                val transition = owner as AnimationTransition
                val enter = state as EnterSpec
                val exit = extra as ExitSpec
                val clickContent = onClick as Function2<*, *, *>
                kotlin.jvm.internal.k_2.a(
                    transition,
                    content,
                    modifier,
                    enter,
                    exit,
                    clickContent,
                    onDismiss as Function3<*, *, *, *>,
                    composer,
                    ChangedFlags.update(
                        flags or 0x1,
                    ),
                    flags2,
                )
            }
        }
    }
}
