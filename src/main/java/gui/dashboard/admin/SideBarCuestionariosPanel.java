/*
 * Sidebar for the questionnaire view: a logo on top and Crear, Modificar and Eliminar buttons that
 * act on the shared TablaRegistrosPanel. Modificar and Eliminar take the questionnaire id from the
 * table's selection via obtenerFilaSeleccionadaCuestionario, and each action ends with
 * fireDataChange so the table is rebuilt from the DAO.
 */
package gui.dashboard.admin;

import dao.JsonDAOImpl;

import gui.CustomComponents.ImageScaled;
import gui.CustomComponents.ImagenBotonPanel;
import gui.CustomComponents.PanelConMarco;
import gui.cuestionario.crear.CrearCuestionarioDialog;
import gui.dashboard.TablaRegistrosPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SideBarCuestionariosPanel extends JPanel {
    private JPanel pnlBotones;
    private ImageScaled imgLogo;
    private PanelConMarco pnlMarco;
    private ImagenBotonPanel btnCrear;
    private ImagenBotonPanel btnModificar;
    private ImagenBotonPanel btnBorrar;

    public SideBarCuestionariosPanel(JFrame parent, JsonDAOImpl daoJSON, TablaRegistrosPanel tablaRegistros,Integer id) {
        Color color = new Color(28, 57, 187);
        super.setLayout(new BorderLayout());
        super.setBackground(color);
        pnlBotones = new JPanel();
        // Twelve equal rows with 10 px gaps are reserved though only three buttons are added, so
        // the buttons stay short and sit in the top slots.
        pnlBotones.setLayout(new GridLayout(12, 1, 0, 10));
        pnlBotones.setBackground(color);
        pnlMarco = new PanelConMarco(color);
        pnlMarco.add(pnlBotones);

        btnCrear = new ImagenBotonPanel("Crear", "resources/iconos_crear/crear.png", 25, color);
        btnCrear.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // The dialog gets 0 for both numeric arguments here, against 1 and the selected id
                // for Modificar; the table refreshes once setVisible returns.
                CrearCuestionarioDialog dlg = new CrearCuestionarioDialog(parent, 0,0,tablaRegistros);
                dlg.setVisible(true);
                tablaRegistros.fireDataChange();
            }
        });
        btnModificar = new ImagenBotonPanel("Modificar", "resources/iconos_crear/modificar.png", 25, color);
        btnModificar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try{
                    // The lookup throws rather than returning -1, so the catch below handles both
                    // no selection and an id of -1.
                    Integer idx = tablaRegistros.obtenerFilaSeleccionadaCuestionario();
                    if(idx != -1){
                        CrearCuestionarioDialog dlg = new CrearCuestionarioDialog(parent, 1,idx,tablaRegistros);
                        dlg.setVisible(true);
                        tablaRegistros.fireDataChange();
                    }
                } catch (Exception e){
                    JOptionPane.showMessageDialog(null,"Seleccione un cuestionario","Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        btnBorrar = new ImagenBotonPanel("Eliminar", "resources/iconos_crear/eliminar.png", 25, color);
        btnBorrar.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    Integer idx = tablaRegistros.obtenerFilaSeleccionadaCuestionario();
                    if(idx != -1){
                        // Deletes right away by id and confirms with that id before the table is
                        // rebuilt; any failure from the DAO falls into the same catch and message
                        // as a missing selection.
                        daoJSON.deleteJSONAt(idx);
                        JOptionPane.showMessageDialog(null,"Se eliminó el cuestionario con el ID: " + idx);
                        tablaRegistros.fireDataChange();
                    }
                } catch (Exception e){
                    JOptionPane.showMessageDialog(null,"Seleccione una elemento de la tabla","Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        pnlBotones.add(btnCrear);
        pnlBotones.add(btnModificar);
        pnlBotones.add(btnBorrar);
        super.add(panelImagen(color),BorderLayout.NORTH);
        super.add(pnlMarco);
    }

    /**
     * Places the logo scaled to 100 between two 30 px tall spacer panels; BorderLayout stretches
     * the spacers across the full width, so only their height matters.
     */
    private JPanel panelImagen(Color color){
        imgLogo = new ImageScaled("resources/iconos_crear/pt_logo.png",100);
        JPanel temp = new JPanel(new BorderLayout());
        temp.setBackground(color);
        JPanel superior = new JPanel();
        superior.setPreferredSize(new Dimension(15,30));
        superior.setBackground(color);
        JPanel interior = new JPanel();
        interior.setPreferredSize(new Dimension(15,30));
        interior.setBackground(color);
        temp.add(superior, BorderLayout.NORTH);
        temp.add(interior, BorderLayout.SOUTH);
        temp.add(imgLogo);
        return temp;
    }
}
