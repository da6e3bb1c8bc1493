/*
 * Builds the admin "Vista" menu that switches views and exits. Each view item makes two calls in a
 * row: it rebuilds the shared table for a view name, then tells DashboardAdmin to show the
 * matching sidebar, so the table and sidebar stay paired (Personas with 1, Usuarios with 2,
 * Cuestionarios with 3). Salir ends the program.
 */
package gui.dashboard.admin;

import dao.JsonDAOImpl;
import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;
import dao.UsuarioDAOImpl;

import gui.dashboard.TablaRegistrosPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class MenuBarAdminPanel extends JPanel {
    private JMenuBar menuBar;
    private JMenu menuVista;
    private JMenuItem menuSalir;
    private JMenuItem menuRegistros;
    private JMenuItem menuUsuarios;
    private JMenuItem menuCuestionarios;

    public MenuBarAdminPanel(DashboardAdmin main, TablaRegistrosPanel pnl, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud, UsuarioDAOImpl daoUsuario, JsonDAOImpl daoJSON,Integer id){
        super.setLayout(new BorderLayout());
        menuBar = new JMenuBar();
        menuVista = new JMenu("Vista");
        menuVista.setFont(new Font("HelveticaNeue", Font.BOLD, 20));
        menuSalir = new JMenuItem("Salir");
        menuSalir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Ends the whole JVM at once, with no prompt and no per-window cleanup.
                System.exit(0);
            }
        });
        menuRegistros = new JMenuItem("Registros");
        menuRegistros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The view name must match a case in cambiarModeloTabla exactly, or that call
                // throws AssertionError and the sidebar swap below never runs.
                pnl.cambiarModeloTabla("Personas",daoPersona,daoSolicitud,daoUsuario,daoJSON,id);
                main.cambiarPanel(1);
            }
        });
        menuUsuarios = new JMenuItem("Usuarios");
        menuUsuarios.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                pnl.cambiarModeloTabla("Usuarios",daoPersona,daoSolicitud,daoUsuario,daoJSON,id);
                main.cambiarPanel(2);
            }
        });
        menuCuestionarios = new JMenuItem("Cuestionarios");
        menuCuestionarios.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                pnl.cambiarModeloTabla("Cuestionarios",daoPersona,daoSolicitud,daoUsuario,daoJSON,id);
                main.cambiarPanel(3);
            }
        });
        // Separators split the menu into three groups: records, then users and questionnaires,
        // then exit.
        menuVista.add(menuRegistros);
        menuVista.addSeparator();
        menuVista.add(menuUsuarios);
        menuVista.add(menuCuestionarios);
        menuVista.addSeparator();
        menuVista.add(menuSalir);
        menuBar.add(menuVista);
        super.add(menuBar);
    }
}
