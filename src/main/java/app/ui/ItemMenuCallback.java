/*
 * Closes a menu item's owning menu when told to, setting the menu's closing flag first, and turns
 * byte arrays into strings as UTF-8.
 */
package app.ui;

import java.io.UnsupportedEncodingException;

public final class ItemMenuCallback
		implements MenuCallback.Listener {

	MenuItemImpl menuItem;

	ItemMenuCallback(MenuItemImpl menuItem) {
		this.menuItem = menuItem;
	}


	@Override
	public void onCloseMenuItem() {
		menuItem.menu.closing = true;
		menuItem.menu.close(true);
	}

	public ItemMenuCallback() {}

    private static String decodeBytes(
            byte[] input, String charName)
    {
        // Null bytes give null rather than an exception.
        if (input == null) return null;
        try {
            return new String(input, charName);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(charName + ": " + ex);
        }
    }

    public static String decodeUtf8(byte[] bytes) {
        return decodeBytes(bytes, "UTF-8");
    }
}
