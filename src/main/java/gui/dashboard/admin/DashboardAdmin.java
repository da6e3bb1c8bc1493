/*
 * Lays out the admin dashboard as a left sidebar and a right content panel in a split pane whose
 * divider is hidden. All three sidebars are built up front against the single TablaRegistrosPanel
 * owned by PerfilesPanel, and cambiarPanel swaps which sidebar is shown.
 */
package gui.dashboard.admin;

import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

import model.Usuario;

public class DashboardAdmin extends JSplitPane {
    private PerfilesPanel pnlDerecho;
    private SideBarRegistrosPanel pnlIzquierdo;
    private SideBarUsuariosPanel pnlIzquierdoUsuarios;
    private SideBarCuestionariosPanel pnlIzquierdoCuestionarios;

    public DashboardAdmin(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud, UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJson, Usuario user) {
        super(JSplitPane.HORIZONTAL_SPLIT);
        super.setDividerSize(0);
        super.setDividerLocation(180);
        // PerfilesPanel must come first because every sidebar is given its table; all sidebars
        // therefore act on the same table.
        pnlDerecho = new PerfilesPanel(parent,daoPersona,daoSolicitud,daoUsuario,daoJson,user,this);
        pnlIzquierdo = new SideBarRegistrosPanel(parent,daoPersona,daoSolicitud,daoJson,pnlDerecho.getTablaRegistros(),user.getNoControl());
        pnlIzquierdoUsuarios = new SideBarUsuariosPanel(parent,daoUsuario,pnlDerecho.getTablaRegistros(),user.getNoControl());
        pnlIzquierdoCuestionarios = new SideBarCuestionariosPanel(parent,daoJson,pnlDerecho.getTablaRegistros(),user.getNoControl());
        super.setLeftComponent(pnlIzquierdo);
        super.setRightComponent(pnlDerecho);
    }

    /**
     * 1 shows the records sidebar, 2 the users sidebar, and any other value the questionnaires
     * sidebar; the zero-width divider at 180 px is set again after each swap.
     */
    public void cambiarPanel(Integer modo){
        if(modo == 1) {
            super.setLeftComponent(pnlIzquierdo);
        } else if(modo == 2){
            super.setLeftComponent(pnlIzquierdoUsuarios);
        } else{
            super.setLeftComponent(pnlIzquierdoCuestionarios);
        }
        super.setDividerSize(0);
        super.setDividerLocation(180);
    }
}
