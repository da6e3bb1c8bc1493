package gui.dashboard.usuario;

import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import gui.CustomComponents.ImgLblButtonPanel;
import gui.CustomComponents.PanelConMarco;
import gui.dashboard.BarraBusquedaPanel;
import gui.dashboard.TablaRegistrosPanel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

import model.Usuario;

/**
 * Panel del dashboard principal visto en DashboardUsuario.
 * 
 * @see gui.dashboard.usuario.DashboardUsuario
 */
public class PerfilesPanel extends JPanel {
    /**
     * Panel superior que incluye pnlUsuario y barraBusqueda
     */
    private JPanel pnlSuperior;
    /**
     * Panel de imagen y texto que va al lado derecho del panel superior.
     */
    private ImgLblButtonPanel pnlUsuario;
    /**
     * Panel que tiene la barra de busqueda.
     */
    private BarraBusquedaPanel barraBusqueda;
    /**
     * Panel que muestra la tabla con los registros de las PERSONAS
     */
    private TablaRegistrosPanel tablaRegistros;

    /**
     * Constructor único para esta clase, recibe los DAOs y muchos parametros extra.
     * Crea una instancia de las dos principales dentro de esta clase.
     * 
     * @param parent JFrame del cual se sacaran los otros JDialog
     * @param daoPersona PersonaDAOImpl para manejar la tabla PERSONAS
     * @param daoSolicitud SolicitudDAOImpl para manejar la tabla SOLICITUDES
     * @param daoUsuario UsuarioDAOImpl para manejar la tabla USUARIOS
     * @param daoJson JsonDAOImpl para manejar la tabla JSON
     * @param user Usuario actual de esta sesion
     * @param main El panel "DashboardUsuario"
     */
    public PerfilesPanel(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud,
            UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJson, Usuario user, DashboardUsuario main) {

        // BorderLayout lets the search bar row take NORTH while the table fills the remaining
        // centre area.
        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);
        barraBusqueda = new BarraBusquedaPanel();
        // The search bar is created before the table and passed into it, so the table can read
        // what the bar holds; the current user's control number is passed along as well.
        tablaRegistros = new TablaRegistrosPanel(parent, daoPersona, daoSolicitud,
                daoUsuario, daoJson,user.getNoControl(), barraBusqueda);

        // eleccion de icono, sera para mostrar si es administrador o si un usuario comun
        if (user.getNoControl() == 0) {
            // administrador es admin_icon
            pnlUsuario = new ImgLblButtonPanel(parent, user.getNombre(), "resources/iconos_crear/admin_icon.png",
                    75, Color.WHITE);
        } else if (user.getSexo().equals("Masculino")) {
            // usuario de genero masculino es male_user
            pnlUsuario = new ImgLblButtonPanel(parent, user.getNombre(), "resources/iconos_crear/male_user.png",
                    75, Color.WHITE);
        } else {
            // si no es hombre ni admin es mujer, para que no sea un if anidado
            pnlUsuario = new ImgLblButtonPanel(parent, user.getNombre(),
                    "resources/iconos_crear/female_user.png", 75, Color.WHITE);
        }

        // a super, arriba se agregara pnlSuperior que incluye
        // pnlUsuario más barraBusqueda y las tablaRegistros en el centro
        acomodarPaneles();
        // acomodarPaneles must run before this line, because pnlSuperior is only assigned inside
        // it; adding it earlier would add a null component.
        super.add(pnlSuperior, BorderLayout.NORTH);
        // With no constraint, BorderLayout places the table in CENTER, so it takes all the space
        // left below the top row.
        super.add(tablaRegistros);
    }

    /**
     * Metodo privado para acomodar las barras de busqueda,
     * el panel con todos los items y el borde.
     */
    private void acomodarPaneles(){
        // superior con barra de busqueda y el JButton usuario
        JPanel superior = new JPanel();
        superior.setBackground(Color.WHITE);
        superior.setLayout(new BorderLayout());

        // The user's icon sits at EAST and the search bar at WEST, so any extra width ends up as a
        // gap between them.
        superior.add(pnlUsuario, BorderLayout.EAST);
        superior.add(barraBusqueda, BorderLayout.WEST);

        // panel con linea de borde para estetica
        PanelConMarco marco = new PanelConMarco(Color.WHITE);
        marco.add(superior);

        // The bordered frame is wrapped in another BorderLayout panel at SOUTH, so it keeps its
        // preferred height instead of stretching.
        pnlSuperior = new JPanel(new BorderLayout());
        pnlSuperior.add(marco, BorderLayout.SOUTH);
    }

    /**
     * Metodo que retorna el panel con las tablas
     * @return tableRegistros
     */
    public TablaRegistrosPanel getTablaRegistros() {
        // The sidebar uses this same instance to refresh the table after create, edit, delete and
        // import.
        return tablaRegistros;
    }
}
