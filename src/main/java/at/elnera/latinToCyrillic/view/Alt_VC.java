/*
 * Controller for the single text area layout. On a convert action it fetches the application's
 * current shared converter and replaces the area's text with the result of autoConvert, which
 * picks the direction from the first recognised character. FXMLLoader passes in the resource
 * bundle through initialize, and the button handler later looks up its message there.
 */
package at.elnera.latinToCyrillic.view;

import at.elnera.latinToCyrillic.LatinToCyrillicApp;
import at.elnera.latinToCyrillic.model.LatinToCyrillic;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextArea;
import javafx.scene.text.Text;

public class Alt_VC implements Initializable
{
	@FXML
	private Text actiontarget;

	@FXML
	private TextArea text;

	private ResourceBundle bundle;
	private LatinToCyrillic converter;

	private LatinToCyrillicApp mainApp;

	static final String FXMLROOT = "/at/elnera/latinToCyrillic/view/root_layout.fxml";
	static final String FXMLALT = "/at/elnera/latinToCyrillic/view/alt_layout.fxml";

	@FXML
	protected void handleSubmitButtonAction(ActionEvent event)
	{
		actiontarget.setText(bundle.getString("signin.pressed"));
	}

	@FXML
	protected void convert(ActionEvent event) throws Exception
	{
		// The converter is read again on each action, so a language chosen later from the root
		// menu takes effect here.
		converter = LatinToCyrillicApp.getConverter();

		String text1 = text.getText();
		// If no character of the text matches any alphabet entry, autoConvert returns the
		// converter's error message, and that message replaces the user's text.
		text1 = converter.autoConvert(text1);
		text.setText(text1);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources)
	{
		this.bundle = resources;
	}
}
