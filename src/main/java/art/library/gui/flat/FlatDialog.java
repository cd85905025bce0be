package art.library.gui.flat;

import java.awt.Component;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class FlatDialog
{
	public static void showDialog(Component parent, String title, String message, boolean modal, byte type)
	{
		// Shows a message of the type of JOptionPane (0 error)
		JDialog dialog = new JOptionPane(message, type).createDialog(parent, title);
		dialog.setModal(modal);
		dialog.setVisible(true);
	}
}
