/*
 * Builds the admin sidebar for user accounts: a logo block above a framed column with create,
 * modify and delete buttons. The modify and delete handlers use the row selected in the shared
 * TablaRegistrosPanel as the user ID. After a dialog or a delete they call fireDataChange so the
 * table reloads. It uses the same color, 12-row grid and logo padding as the records sidebar.
 */
package gui.dashboard.admin;

import dao.UsuarioDAOImpl;

import gui.CustomComponents.ImageScaled;
import gui.CustomComponents.ImagenBotonPanel;
import gui.CustomComponents.PanelConMarco;
import gui.dashboard.TablaRegistrosPanel;
import gui.login.CrearUsuarioDialog;
import gui.login.EditUsuarioDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.Usuario;

public class SideBarUsuariosPanel extends JPanel{

    private JPanel pnlBotones;
    private ImageScaled imgLogo;
    private PanelConMarco pnlMarco;

    private ImagenBotonPanel btnCrear;
    private ImagenBotonPanel btnModificar;
    private ImagenBotonPanel btnBorrar;


    public SideBarUsuariosPanel(JFrame parent, UsuarioDAOImpl daoUsuario, TablaRegistrosPanel tablaRegistros, Integer id) {

        Color color = new Color(28, 57, 187);

        super.setLayout(new BorderLayout());
        super.setBackground(color);

        pnlBotones = new JPanel();
        // 12 rows for 3 buttons leaves 9 empty slots, so the buttons keep a fixed one-twelfth
        // height.
        pnlBotones.setLayout(new GridLayout(12,1,0,10));
        pnlBotones.setBackground(color);

        pnlMarco = new PanelConMarco(color);
        pnlMarco.add(pnlBotones);

        btnCrear = new ImagenBotonPanel("Crear", "resources/iconos_crear/crear.png", 25, color);
        btnCrear.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The table is refreshed after setVisible returns, which reflects the new user
                // only if the dialog blocks until closed.
                CrearUsuarioDialog dlgUser = new CrearUsuarioDialog(parent, daoUsuario);
                dlgUser.setVisible(true);
                tablaRegistros.fireDataChange();
            }
        });

        btnModificar = new ImagenBotonPanel("Modificar", "resources/iconos_crear/modificar.png", 25, color);
        btnModificar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    // Selection is read with obtenerFilaSeleccionadaCuestionario, not
                    // obtenerFilaSeleccionada as in the records sidebar; -1 means nothing is
                    // selected and the click is ignored.
                    Integer idx = tablaRegistros.obtenerFilaSeleccionadaCuestionario();
                    if(idx != -1){
                        Usuario user = daoUsuario.searchByID(idx);
                        EditUsuarioDialog dlgEditar = new EditUsuarioDialog(parent, daoUsuario, user);
                        dlgEditar.setVisible(true);
                        tablaRegistros.fireDataChange();
                    }
                }
                catch(Exception ex){
                    JOptionPane.showMessageDialog(null,"Seleccione un usuario",
                            "Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        btnBorrar = new ImagenBotonPanel("Eliminar", "resources/iconos_crear/eliminar.png", 25, color);
        btnBorrar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    Integer idx = tablaRegistros.obtenerFilaSeleccionadaCuestionario();
                    if(idx != -1){
                        Usuario user = daoUsuario.searchByID(idx);
                        // Deletes at once with no confirmation; any exception from the lookup or
                        // the delete shows the selection error.
                        daoUsuario.delete(user);
                        tablaRegistros.fireDataChange();
                    }
                }
                catch(Exception ex){
                    JOptionPane.showMessageDialog(null,"Seleccione una elemento de la tabla",
                            "Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        pnlBotones.add(btnCrear);
        pnlBotones.add(btnModificar);
        pnlBotones.add(btnBorrar);

        super.add(panelImagen(color), BorderLayout.NORTH);
        super.add(pnlMarco);
    }

    /**
     * Same layout as the records sidebar: the logo in the center with 30 px color strips above and
     * below.
     */
    private JPanel panelImagen(Color color)
    {
        imgLogo = new ImageScaled("resources/iconos_crear/pt_logo.png", 100);

        JPanel temp = new JPanel(new BorderLayout());
        temp.setBackground(color);

        JPanel superior = new JPanel();
        superior.setPreferredSize(new Dimension(15, 30));
        superior.setBackground(color);

        JPanel interior = new JPanel();
        interior.setPreferredSize(new Dimension(15, 30));
        interior.setBackground(color);

        temp.add(superior, BorderLayout.NORTH);
        temp.add(interior, BorderLayout.SOUTH);

        temp.add(imgLogo);

        return temp;
    }
}
