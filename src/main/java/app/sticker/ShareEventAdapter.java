package app.sticker;

import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

/**
 * Accepts the callback and ignores it; the constructor argument is not stored.
 */
public class ShareEventAdapter implements c.d.b.a.a.q.c_2 {
    public ShareEventAdapter(Activity_Share shareActivity) {
    }

    @Override
    public void a(c.d.b.a.a.q.b_2 status) {
    }
}
