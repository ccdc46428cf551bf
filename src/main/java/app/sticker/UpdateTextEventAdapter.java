package app.sticker;

import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

/**
 * Accepts the callback and ignores it; the constructor argument is not stored.
 */
public class UpdateTextEventAdapter implements c.d.b.a.a.q.c_2 {
    public UpdateTextEventAdapter(Activity_UpdateText updateTextActivity) {
    }

    @Override
    public void a(c.d.b.a.a.q.b_2 status) {
    }
}
