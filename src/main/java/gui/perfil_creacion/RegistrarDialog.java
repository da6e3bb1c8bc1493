/*
 * Hosts the three-step registration flow in a modal dialog whose content pane uses a CardLayout.
 * Each step panel receives the dialog so it can switch cards or close it, and the getters expose
 * each step panel.
 */
package gui.perfil_creacion;

import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;

import gui.solicitud_creacion.SolicitudPanel;

import java.awt.CardLayout;
import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class RegistrarDialog extends JDialog {
    private RegisterPanel pnlRegistro;
    private DireccionPanel pnlDireccion;
    private SolicitudPanel pnlSolicitud;
    
    // Pasos del registro en CardLayout: datos básicos, dirección y solicitud
    public RegistrarDialog(JFrame parent, PersonaDAOImpl daoPersona, SolicitudDAOImpl daoSolicitud, Integer id) {
        // APPLICATION_MODAL blocks input to the application's other windows until this dialog is
        // disposed.
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        super.setTitle("Creacion de registro");
        super.setResizable(false);
        super.setSize(1000, 500);
        super.setLocationRelativeTo(null);

        // JDialog forwards setLayout and add to its content pane, which is why RegisterPanel can
        // cast getContentPane().getLayout() to CardLayout.
        super.setLayout(new CardLayout());
        
        pnlSolicitud = new SolicitudPanel(this, daoPersona, daoSolicitud, id);
        pnlRegistro = new RegisterPanel( this);
        pnlDireccion = new DireccionPanel(this);
        
        // Card order follows add order, not construction order: the basic-data card shows first,
        // then the address and request panels.
        super.add(pnlRegistro);
        super.add(pnlDireccion);
        super.add(pnlSolicitud);
    }
    
    public RegisterPanel getPnlRegistro(){
    	return pnlRegistro;
    }
    
    public DireccionPanel getPnlDireccion(){
    	return pnlDireccion;
    }
    
    public SolicitudPanel getPnlSolicitud(){
    	return pnlSolicitud;
    }
    
}
