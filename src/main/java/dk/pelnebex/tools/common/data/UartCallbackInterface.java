package dk.pelnebex.tools.common.data;

/*
 * Interface to handle the data on the serial port.
 */
public interface UartCallbackInterface {
    /**
     * Only the first len bytes are valid; the array is reused between calls.
     */
    public abstract void update(byte[] readBuffer, int len);
}
