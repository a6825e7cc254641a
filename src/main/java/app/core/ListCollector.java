/*
 * Collects a flow of lists by storing each emitted value in AppGlobals.sessionAlarms, which
 * replaces the previous list; a value that is not a List fails the cast.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListCollector implements FlowCollector {
    public static final ListCollector INSTANCE = new ListCollector();

    @Override
    public final Object emit(Object value, Continuation completion) {
        AppGlobals.sessionAlarms = (List) value;
        return Unit.INSTANCE;
    }
}
