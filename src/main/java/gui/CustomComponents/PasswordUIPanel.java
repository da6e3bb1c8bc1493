package gui.CustomComponents;

import javax.swing.JPasswordField;

/**
 * Panel con una etiqueta sobre un campo de contraseña.
 */
public class PasswordUIPanel extends TextUIPanel {
    private JPasswordField txtPassword;

    public PasswordUIPanel(String titulo) {
        this(titulo, new JPasswordField());
    }

    /**
     * Takes the field from the public constructor so this class and the base class share one
     * field.
     */
    private PasswordUIPanel(String titulo, JPasswordField campo) {
        super(titulo, campo);
        txtPassword = campo;
    }

    /**
     * Regresa la contraseña tal como se escribio; vacia si no se escribio nada.
     */
    @Override
    public String obtenerTexto() {
        // Empty text comes back as the empty string, not the "-" that the base class gives.
        return new String(txtPassword.getPassword());
    }
}
