package gui.dashboard.usuario;

import dao.HistorialDAOImpl;
import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

import model.Usuario;

/**
 * Panel que se ve en el dashboard principal
 * con todos los JPanels que lo componen.
 * 
 * @see gui.dashboard.usuario.PerfilesPanel
 * @see gui.dashboard.usuario.SideBarRegistrosPanel
 */
public class DashboardUsuario extends JSplitPane {
    /**
     * Panel derecho de esta ventana
     */
    private PerfilesPanel pnlDerecho;
    /**
     * Panel izquierdo de esta ventana
     */
    private SideBarRegistrosPanel pnlIzquierdo;

    /**
     * Constructor de la clase que recibe el frame padre y los DAOs necesarios.
     * (Crea los paneles pnlDerecho y pnlIzquierdo y se agregan a esta clase, que es un JSplitPanel)
     * @param parent JFrame necesario para crear los JDialogs
     * @param daoPersona para el CRUD en la tabla PERSONAS
     * @param daoSolicitud para el CRUD en la tabla SOLICITUDES
     * @param daoUsuario para el CRUD en la tabla USUARIOS
     * @param daoJson para el CRUD en la tabla JSON
     * @param historialDao para el CRUD en la tabla historial-visitas
     * @param user Usuario actual de esta sesion, se necesita el no. control
     */
    public DashboardUsuario(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud,
            UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJson,
            HistorialDAOImpl historialDao, Usuario user) {
        // Divider size 0 hides the handle, so the 180-pixel split for the sidebar stays fixed and
        // the user cannot drag it.
        super(HORIZONTAL_SPLIT);
        super.setDividerSize(0);
        super.setDividerLocation(180);

        // The right panel must be built first: the sidebar needs its TablaRegistrosPanel so that
        // its buttons can refresh the table after each change.
        pnlDerecho = new PerfilesPanel(parent, daoPersona, daoSolicitud, daoUsuario, daoJson, user, this);
        pnlIzquierdo = new SideBarRegistrosPanel(parent, daoPersona, daoSolicitud, daoJson, 
        pnlDerecho.getTablaRegistros(),user.getNoControl());

        // The sidebar goes on the left and the profiles panel on the right, matching the divider
        // location set above.
        super.setLeftComponent(pnlIzquierdo);
        super.setRightComponent(pnlDerecho);

    }
}
