package gui.login;

import gui.CustomComponents.PasswordUIPanel;

/**
 * Campo de la contraseña con la que se inicia sesion.
 */
public class LoginPasswordPanel extends PasswordUIPanel {

    public LoginPasswordPanel() {
        super("Contraseña");
    }

    /**
     * Regresa la contraseña tal como se escribio.
     */
    public String obtenerPassword() {
        // Comes back empty, not "-", when nothing was typed, because PasswordUIPanel overrides
        // obtenerTexto.
        return super.obtenerTexto();
    }
}
