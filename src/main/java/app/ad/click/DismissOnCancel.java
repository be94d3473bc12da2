package app.ad.click;

public class DismissOnCancel implements e.k.b.f.a_2 {

    private final UpdateCallback callback;

    public DismissOnCancel(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {

    }
}
