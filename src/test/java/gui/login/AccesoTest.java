/*
 * Tests connection setup and login against the crm_test database, which is reset before each test.
 * The connection is reached through the Conexion singleton. One test swaps its cached static link
 * by reflection and then restores it. The login tests read credentials from the login panels and
 * check them through UsuarioDAOImpl.
 */
package gui.login;

import static gui.Componentes.buscar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dao.BaseDatos;
import dao.Conexion;
import dao.UsuarioDAOImpl;

import gui.CustomComponents.TextUIPanel;

import java.lang.reflect.Field;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import model.Usuario;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Configurar la conexion e iniciar sesion, contra crm_test.
 */
class AccesoTest {

    private UsuarioDAOImpl daoUsuario;

    @BeforeEach
    void preparar() throws Exception {
        BaseDatos.reiniciar();
        daoUsuario = new UsuarioDAOImpl();
    }

    @Test
    void laConexionConfiguradaAbreYUnCampoVacioSeLeeComoGuion() throws Exception {
        // BaseDatos llama a setJdbcURL, setUsername y setPassword como "Guardar configuracion"
        assertTrue(Conexion.getInstance().getConnection().isValid(2));
        // Lo que validarVacios rechaza con "No puede dejar este campo vacio"
        assertEquals("-", new TextUIPanel("Host").obtenerTexto());
    }

    @Test
    void sinBaseDeDatosLaConexionFallaConElMensajeDelIngreso() throws Exception {
        // Clearing the cached static link forces getInstance to open a new connection instead of
        // reusing the working one. The old value is kept so it can be restored.
        Field enlace = Conexion.class.getDeclaredField("enlace");
        enlace.setAccessible(true);
        Object abierta = enlace.get(null);
        enlace.set(null, null);
        // Port 1 points the URL at a port with no database, so the connection attempt fails.
        Conexion.setJdbcURL("localhost", "1", "crm_test");
        try {
            assertEquals("No se pudo conectar a la base de datos.", assertThrows(IllegalStateException.class, Conexion::getInstance).getMessage());
        } finally {
            // Restoring the port and the cached link in finally keeps later tests on the working
            // connection, even if the assertion above fails.
            Conexion.setJdbcURL("localhost", "5432", "crm_test");
            enlace.set(null, abierta);
        }
    }

    @Test
    void ingresarComoAdministradorYComoUsuario() throws Exception {
        LoginUsernamePanel correo = new LoginUsernamePanel();
        LoginPasswordPanel clave = new LoginPasswordPanel();
        // The panels are filled by setting their first text field, as if the user had typed into
        // it.
        buscar(correo, JTextField.class).get(0).setText("admin@crm.local");
        buscar(clave, JPasswordField.class).get(0).setText("admin");

        // Lo que hace "Ingresar": el ID 0 abre DashboardAdmin
        Usuario admin = daoUsuario.conectarse(correo.obtenerUsername());
        assertEquals(0, admin.getNoControl());
        assertTrue(UsuarioDAOImpl.verificar(clave.obtenerPassword(), admin.getPassword()));

        daoUsuario.insertar(new Usuario("Luis", "Perez", "Gomez", "luis@crm.mx", "clave", "Masculino"), 0);
        Usuario luis = daoUsuario.conectarse("luis@crm.mx");
        assertNotEquals(0, luis.getNoControl());
        // Se guarda cifrada; otra contraseña da "Contraseña incorrecta"
        assertNotEquals("clave", luis.getPassword());
        assertTrue(UsuarioDAOImpl.verificar("clave", luis.getPassword()));
        // Verification is case sensitive, so a password that differs only in case is rejected.
        assertFalse(UsuarioDAOImpl.verificar("Clave", luis.getPassword()));
    }

    @Test
    void unCorreoDesconocidoOVacioNoEncuentraUsuario() throws Exception {
        // An unknown email still returns a Usuario, only with a null name. Callers therefore check
        // the name rather than checking for null.
        assertNull(daoUsuario.conectarse("nadie@crm.mx").getNombre());
        // Sin correo escrito se busca "-", que ningun usuario tiene
        assertEquals("-", new LoginUsernamePanel().obtenerUsername());
    }
}
