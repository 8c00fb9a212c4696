/*
 * A callback whose accept step casts a non-null argument to a byte array and sends it through
 * GlobalService.sendRawBytes; rejection does nothing.
 */
package vn.quaratra.client;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.DualCallback;

final class ByteImageCallback implements DualCallback
{
    @Override
    public final void onAccept(final Object obj)
    {
        if (obj != null)
        {
            GlobalService.sendRawBytes((byte[]) obj);
        }
    }

    @Override
    public final void onReject(final Object obj)
    {
    }
}
