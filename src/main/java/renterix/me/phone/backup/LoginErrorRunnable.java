/*
 * Runs on the UI thread to show the password dialog, passing the controller the reply that came
 * back with code 401.
 */
package renterix.me.phone.backup;

final class LoginErrorRunnable implements Runnable {

    final LoadCallback loadCallback;

    final cn.pellador.a.b.h response;

    LoginErrorRunnable(LoadCallback loadCallback, cn.pellador.a.b.h response) {
        this.loadCallback = loadCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        loadCallback.controller.showPasswordDialog(response);
    }
}
