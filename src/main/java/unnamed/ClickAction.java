package unnamed;

import com.soltetix.messenger.AppHelpers;

import java.io.File;
import java.nio.file.Files;

/** Kind 1: the voice message of the chat's panel 5 (ConverterTask) is sent as an audio attachment and the panel closes. */
public final class ClickAction implements Action {
    public final ChatActivityRef chat;
    public final int kind;

    public ClickAction(ChatActivityRef chat, int kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ConverterTask converter = (ConverterTask) chat.getFragmentAt(5);
        File voice = converter.convertedFile != null ? converter.convertedFile : converter.outputFile;
        try {
            chat.sendMessage(null, "audio/mp4", Files.readAllBytes(voice.toPath()));
        } catch (Exception e) {
            AppHelpers.logException("ClickAction.sendVoice", e);
        }
        chat.setMode(0);
        return UnitValue.INSTANCE;
    }
}
