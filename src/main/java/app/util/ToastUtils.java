/*
 * Shows short centered toasts from a string resource or text, a debug-only toast, and a long toast
 * built from a custom reward layout, all using the application context from App.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.movie.heaven.R;
import com.movie.heaven.app.App;

public class ToastUtils {
    /**
     * Holds the most recent toast from the first three methods. Each call replaces it with a new
     * one instead of reusing it.
     */
    private static Toast toast = null;

    /**
     * 显示Toast
     */
    public static void showToast(int msg) {
        toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//居中显示
        toast.show();
    }

    /**
     * 显示Toast
     */
    public static void showMessage(String msg) {
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(msg)) return;
        toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//居中显示
        toast.show();
    }

    /**
     * 调试模式下显示Toast
     */
    public static void showDebugToast(String msg) {
        // Shown only when App.isDebug() is true, with a prefix and default position.
        if (App.isDebug()) {
            toast = Toast.makeText(App.getContext(), "debug：" + msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 显示奖励Toast
     */
    public static void showRewardToast(String title, String money) {
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.sing_toast, null);
        TextView nameText = view.findViewById(R.id.tv_title);
        TextView moneyText = view.findViewById(R.id.tv_money);
        nameText.setText(title);
        moneyText.setText("+" + money);
        // This toast is a local variable, so the shared field is not updated here.
        Toast toast = new Toast(App.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
