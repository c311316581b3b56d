// androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback under the names SmsHelper gives it; joined to the real interface.
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public interface InstallDiagnostics extends ProfileInstaller.DiagnosticsCallback {
    void onResult(int code, Object data);

    void onDiagnostic();

    @Override
    default void onResultReceived(int code, Object data) {
        onResult(code, data);
    }

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        onDiagnostic();
    }
}
