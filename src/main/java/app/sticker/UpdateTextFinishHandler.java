package app.sticker;

import yuth.photo.text.on.photo.amblem.inc.Activity_UpdateText;

public class UpdateTextFinishHandler extends c.d.b.a.a.b_2 {
    public final Activity_UpdateText activity;

    public UpdateTextFinishHandler(Activity_UpdateText updateTextActivity) {
        this.activity = updateTextActivity;
    }

    /**
     * a() hands off to resetAndFinish; the other two callbacks do nothing.
     */
    @Override
    public void a() {
        Activity_UpdateText.resetAndFinish(this.activity);
    }

    @Override
    public void d() {
    }

    @Override
    public void a(int progressValue) {
    }
}
