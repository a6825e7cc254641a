/*
 * The variant picks what happens before callback runs: 0 sets the Boolean state to false, 1 sends
 * the String state as a join code to the server, and any other value sets the Boolean state to
 * true.
 */
package app.clearspace.addapp

import androidx.compose.runtime.MutableState
import com.eldevo.app.data.serverbody.JoinGroupByCodeParamsBody
import com.eldevo.app.managers.ServerManager
import viewmodel.ResponseHandlers

// Updates the given state (or sends its join code) and then runs the callback
class JoinGroupAction(
	private val variant: Int,
	private val state: MutableState<*>,
	private val callback: () -> Unit
) : () -> Unit
{
	@Suppress("UNCHECKED_CAST")
	override fun invoke()
	{
		when (variant)
		{
			0 ->
			{
				(state as MutableState<Boolean>).value = false
				callback()
			}
			1 ->
			{
				// In this branch state must hold a String, or the cast throws ClassCastException.
				val joinCode = state.value as String
				ServerManager.handleResponse(
					ServerManager.routes.joinGroupByCode(JoinGroupByCodeParamsBody(joinCode)),
					ResponseHandlers.onJoinSuccess,
					ResponseHandlers.onJoinError
				)
				callback()
			}
			2 ->
			{
				(state as MutableState<Boolean>).value = true
				callback()
			}
			else ->
			{
				(state as MutableState<Boolean>).value = true
				callback()
			}
		}
	}
}
