package gui.login;

import gui.CustomComponents.TextUIPanel;

/**
 * Campo del correo electronico con el que se inicia sesion.
 */
public class LoginUsernamePanel extends TextUIPanel {

    public LoginUsernamePanel() {
        super("Correo electronico");
    }

    /**
     * Regresa el correo escrito, o "-" si el campo esta vacio (ningun usuario tiene ese correo,
     * asi que LoginDialog responde "Usuario no existe").
     */
    public String obtenerUsername() throws Exception {
        // Not trimmed: spaces around the email are part of the returned text.
        return super.obtenerTexto();
    }
}
