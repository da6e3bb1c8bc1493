package gui.CustomComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel con una etiqueta sobre un campo de texto.
 */
public class TextUIPanel extends JPanel {
    private JLabel lblTitulo;
    private JTextField txtCampo;

    public TextUIPanel(String titulo) {
        this(titulo, new JTextField());
    }

    /**
     * Igual, con el campo dado (PasswordUIPanel da uno de contraseña).
     */
    protected TextUIPanel(String titulo, JTextField campo) {
        super.setLayout(new GridBagLayout());
        super.setBackground(Color.WHITE);

        lblTitulo = new JLabel(titulo);
        lblTitulo.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        // Kept so obtenerTexto, editableTextField and clear act on the field given by the
        // subclass.
        txtCampo = campo;

        // Una sola columna: la etiqueta arriba y el campo debajo, centrados en la altura del panel.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        super.add(lblTitulo, c);
        super.add(txtCampo, c);
    }

    /**
     * Regresa el texto del campo, o "-" si esta vacio.
     */
    public String obtenerTexto() throws Exception {
        // Only an empty field maps to "-"; spaces are returned unchanged.
        if (txtCampo.getText().isEmpty()) {
            return "-";
        }
        return txtCampo.getText();
    }

    /**
     * Escribe el texto en el campo e indica si el usuario puede modificarlo.
     */
    public void editableTextField(String texto, boolean editable) {
        txtCampo.setText(texto);
        txtCampo.setEditable(editable);
    }

    public void clear() {
        txtCampo.setText("");
    }

    /**
     * Pone la etiqueta a la izquierda del campo en vez de arriba.
     */
    public void cambiarPosiciones() {
        // Volver a agregar los componentes reemplaza sus restricciones: ahora comparten el renglon 0.
        GridBagConstraints c = new GridBagConstraints();
        // gridy 0 with the default relative gridx puts the label and then the field left to right
        // in one row.
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        super.add(lblTitulo, c);
        // Set after the label is added so only the field takes the extra width.
        c.weightx = 1;
        super.add(txtCampo, c);
    }
}
