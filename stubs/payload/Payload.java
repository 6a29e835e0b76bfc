// Stand-in for the message that TaskRunner type 27 hands to a sync.Dispatcher; nothing in the app
// builds one, and nothing reads into it.
package payload;

public final class Payload {
}
