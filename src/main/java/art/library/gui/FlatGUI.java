package art.library.gui;

import com.formdev.flatlaf.FlatLightLaf;

public class FlatGUI
{
	public static void initialise()
	{
		// Sets the flat look and feel
		FlatLightLaf.setup();
	}
}
