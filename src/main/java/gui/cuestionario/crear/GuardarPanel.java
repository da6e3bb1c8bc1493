package gui.cuestionario.crear;

import dao.JsonDAOImpl;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Cuestionario;

/**
 * Pide el nombre del cuestionario, lo guarda como un registro nuevo y cierra el dialogo.
 */
public class GuardarPanel extends JPanel {
	private JLabel lblNombre;
	private JTextField txtNombre;
	private JButton btnGuardar;
	/**
	 * Stays false if the dialog is closed without saving.
	 */
	private boolean guardado;

	public GuardarPanel(Cuestionario cuestionario, JDialog dialog) {
		super.setBackground(Color.WHITE);
		super.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 20));
		guardado = false;

		lblNombre = new JLabel("Nombre del cuestionario");
		lblNombre.setFont(new Font("Arial", Font.PLAIN, 18));
		txtNombre = new JTextField(20);
		txtNombre.setFont(new Font("Arial", Font.PLAIN, 15));
		btnGuardar = new JButton("Guardar");
		btnGuardar.setFont(new Font("Arial", Font.PLAIN, 18));
		btnGuardar.setFocusPainted(false);

		btnGuardar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Trimmed, so a name made only of spaces counts as empty.
				String nombre = txtNombre.getText().trim();
				// Sin nombre no se guarda nada
				if (nombre.isEmpty()) {
					JOptionPane.showMessageDialog(dialog, "Introduzca el nombre del cuestionario");
					return;
				}
				// Saves the questions as they are at the moment of the click, under the trimmed
				// name.
				new JsonDAOImpl().insertJSON(cuestionario.getPreguntas(), nombre);
				// Set before dispose so the caller waiting on the modal dialog reads true once it
				// resumes.
				guardado = true;
				dialog.dispose();
			}
		});

		this.add(lblNombre);
		this.add(txtNombre);
		this.add(btnGuardar);
	}

	/**
	 * Verdadero una vez que se pulsó Guardar con un nombre y se envió el cuestionario.
	 */
	public boolean isGuardado() {
		return guardado;
	}

}
