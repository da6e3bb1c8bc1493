/*
 * Checks that the last item of the first menu, Vista > Salir, in the admin menu bar ends the
 * program with status 0. A security manager is installed only around the click, so that
 * System.exit records its status and throws instead of stopping the JVM. The manager is then
 * removed.
 */
package gui.dashboard.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.Permission;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * Vista > Salir termina el programa.
 */
@SuppressWarnings("removal")
class SalirTest {

    /** Deja pasar todo menos System.exit, cuyo estado guarda. */
    private static final class SinSalida extends SecurityManager {
        private Integer estado;

        /**
         * Letting every other permission through is what allows the finally block to remove this
         * manager.
         */
        @Override
        public void checkPermission(Permission permiso) { }

        @Override
        public void checkExit(int estado) {
            this.estado = estado;
            throw new SecurityException("exit " + estado);
        }
    }

    @Test
    void salirTerminaElProgramaConEstadoCero() {
        JMenu vista = ((JMenuBar) new MenuBarAdminPanel(null, null, null, null, null, null, 0).getComponent(0)).getMenu(0);
        assertEquals("Vista", vista.getText());
        JMenuItem salir = vista.getItem(vista.getItemCount() - 1);
        assertEquals("Salir", salir.getText());

        SinSalida guardia = new SinSalida();
        System.setSecurityManager(guardia);
        try {
            assertThrows(SecurityException.class, salir::doClick);
        } finally {
            System.setSecurityManager(null);
        }
        // A null here would mean that exit was never called.
        assertEquals(0, guardia.estado);
    }
}
