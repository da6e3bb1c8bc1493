package gui.CustomComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Panel con una etiqueta sobre un campo de contraseña.
 */
public class PasswordUIPanel extends JPanel {
    private JPasswordField txtPassword;

    public PasswordUIPanel(String titulo) {
        super.setLayout(new GridBagLayout());
        super.setBackground(Color.WHITE);

        JLabel lblTitulo = new JLabel(titulo);
        lblTitulo.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        txtPassword = new JPasswordField();

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        super.add(lblTitulo, c);
        super.add(txtPassword, c);
    }

    /**
     * Regresa la contraseña tal como se escribio; vacia si no se escribio nada.
     */
    public String obtenerTexto() {
        return new String(txtPassword.getPassword());
    }

    /**
     * Escribe el texto en el campo e indica si el usuario puede modificarlo.
     */
    public void editableTextField(String texto, boolean editable) {
        txtPassword.setText(texto);
        txtPassword.setEditable(editable);
    }
}
