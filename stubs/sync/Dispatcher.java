// Stand-in for the dispatcher behind TaskRunner type 27: passes each payload on to its receiver.
package sync;

import java.util.function.Consumer;

import payload.Payload;

public final class Dispatcher {
    public Consumer<Payload> receiver;

    public static void dispatch(Dispatcher dispatcher, Payload payload) {
        dispatcher.receiver.accept(payload);
    }
}
