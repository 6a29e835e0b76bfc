// Stand-in for Play services Tasks' OnCompleteListener.
package async;

public interface CompletionListener {
    void onComplete(Operation operation);
}
