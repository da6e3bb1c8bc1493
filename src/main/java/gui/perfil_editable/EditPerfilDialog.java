/*
 * Opens an application-modal window titled with the person's control number and full name. It
 * hosts an EditPerfilPanel, which receives the person, this dialog, both DAOs, the id and the
 * matching Solicitud. The dialog itself holds no editing logic.
 */
package gui.perfil_editable;

import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;

import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

import model.Persona;
import model.Solicitud;

public class EditPerfilDialog extends JDialog {

    private EditPerfilPanel pnlPerfil;

    public EditPerfilDialog(JFrame parent, Persona persona, PersonaDAOImpl dao, SolicitudDAOImpl daoSolicitud, Integer id) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        super.setTitle(String.format("%d: %s %s %s", persona.getNoControl(), persona.getNombre(), persona.getPaterno(), persona.getMaterno()));
        super.setResizable(false);
        // A fixed 1500x850 size with resizing off; setLocationRelativeTo(null) centres the dialog
        // on the screen.
        super.setSize(1500, 850);
        super.setLocationRelativeTo(null);

        // The control number doubles as the folio for the request lookup, which runs before the
        // panel is built so the panel gets the result at construction.
        Solicitud solicitud = daoSolicitud.searchByFolio(persona.getNoControl());

        pnlPerfil = new EditPerfilPanel(persona, this, dao, daoSolicitud, id, solicitud);

        super.add(pnlPerfil);

    }

}
