/*
 * Builds the right side of the admin dashboard: a menu bar and a framed strip with the search bar
 * and the user's badge on top, and the records table filling the rest. The table, search bar and
 * menu share state, since the table registers itself with the search bar and the menu drives the
 * table and the DashboardAdmin passed in.
 */
package gui.dashboard.admin;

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

public class PerfilesPanel extends JPanel {
    private JPanel pnlSuperior;
    private MenuBarAdminPanel barraMenu;
    private ImgLblButtonPanel pnlUsuario;
    private BarraBusquedaPanel barraBusqueda;
    private TablaRegistrosPanel tablaRegistros;

    public PerfilesPanel(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud, UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJson, Usuario user, DashboardAdmin main){
        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);
        barraBusqueda = new BarraBusquedaPanel();
        // barraBusqueda must exist before this line because the table's constructor registers its
        // first table with it.
        tablaRegistros = new TablaRegistrosPanel(parent,daoPersona,daoSolicitud,daoUsuario,daoJson,user.getNoControl(),barraBusqueda);
        // Control number 0 gets the admin icon; any other user gets the male icon when sexo equals
        // "Masculino" and the female icon otherwise, so getSexo must not be null for them.
        if (user.getNoControl() == 0){
            pnlUsuario = new ImgLblButtonPanel(parent, user.getNombre(), "resources/iconos_crear/admin_icon.png",75, Color.WHITE);
        } else {
            if(user.getSexo().equals("Masculino")){
                pnlUsuario = new ImgLblButtonPanel(parent, user.getNombre(), "resources/iconos_crear/male_user.png",75, Color.WHITE);
            } else{
                pnlUsuario = new ImgLblButtonPanel(parent, user.getNombre(), "resources/iconos_crear/female_user.png",75, Color.WHITE);
            }
        }
        barraMenu = new MenuBarAdminPanel(main,tablaRegistros,daoPersona,daoSolicitud,daoUsuario,daoJson,user.getNoControl());
        acomodarPaneles();
        super.add(pnlSuperior, BorderLayout.NORTH);
        super.add(tablaRegistros);
    }

    /**
     * Needs pnlUsuario, barraBusqueda and barraMenu already built: the menu sits on top and below
     * it a frame holds the search bar on the left and the user badge on the right.
     */
    private void acomodarPaneles(){
        JPanel superior = new JPanel();
        superior.setBackground(Color.WHITE);
        superior.setLayout(new BorderLayout());
        superior.add(pnlUsuario,BorderLayout.EAST);
        superior.add(barraBusqueda,BorderLayout.WEST);
        PanelConMarco marco = new PanelConMarco(Color.WHITE);
        marco.add(superior);
        pnlSuperior = new JPanel(new BorderLayout());
        pnlSuperior.add(barraMenu,BorderLayout.NORTH);
        pnlSuperior.add(marco,BorderLayout.SOUTH);
    }

    public TablaRegistrosPanel getTablaRegistros(){
        return tablaRegistros;
    }
}
