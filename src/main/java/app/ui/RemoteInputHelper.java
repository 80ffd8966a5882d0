/*
 * Converts the app's Input objects into platform RemoteInput instances by copying key, label,
 * choices, the free-form flag and extras into a RemoteInput.Builder.
 */
package app.ui;

import android.app.RemoteInput;

class RemoteInputHelper {
	
    static RemoteInput[] buildRemoteInputs(Input[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        RemoteInput[] output = new RemoteInput[remoteInputs.length];
        // The output keeps the input's order and length; a null array gives null, and an empty
        // array gives an empty one.
        for (int i = 0; i < remoteInputs.length; i++) {
            Input remoteInput = remoteInputs[i];
            output[i] = new RemoteInput.Builder(remoteInput.getKey()).setLabel(remoteInput.getLabel()).setChoices(remoteInput.getChoices()).setAllowFreeFormInput(remoteInput.allowsFreeFormInput()).addExtras(remoteInput.getExtras()).build();
        }
        return output;
    }
	
}
