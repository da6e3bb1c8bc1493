/*
 * Builds a modal editor for a questionnaire, with a MenuPanel on top, a question table in the
 * middle and an answer table below, all filled from cuestionarioTemp. In modo 1 the constructor
 * loads the JSON stored at numCu through JsonDAOImpl, fills the question table and seeds the
 * menu's answer counter; otherwise it starts from two empty Cuestionario objects. Selecting a
 * question row refills the answer table, and double-clicking a row opens DialogModificar, after
 * which the question table is rebuilt. When the window closes with unsaved changes, modo 1 writes
 * the questions back to the stored JSON, while other modes pass them to GuardarPanel and then
 * refresh the dashboard table.
 */
package gui.cuestionario.crear;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dao.JsonDAOImpl;

import gui.dashboard.TablaRegistrosPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import model.Cuestionario;
import model.Pregunta;
import model.Respuesta;

public class CrearCuestionarioDialog extends JDialog {
	private MenuPanel menuPanel;
	/**
	 * model backs tabla with one row per question (id, instruction, statement), and model2 backs
	 * tabla2 with one row per answer of the selected question; both refuse cell edits, so changes
	 * go only through DialogModificar.
	 */
	private DefaultTableModel model;
	private DefaultTableModel model2;

	/**
	 * Both objects are handed to MenuPanel; the tables are always built from cuestionarioTemp, and
	 * on a save in other modes cuestionario is replaced by it.
	 */
	private Cuestionario cuestionario;
	private Cuestionario cuestionarioTemp;

	private JScrollPane scrollPane ;
	private JScrollPane scrollPane2 ;
	
	private JTable tabla;
	private JTable tabla2;

	private FilesJSON writeRead;
	private PanelCargar panelCargar;
	private JsonDAOImpl daoJson;
	private DialogModificar dialogModificar;
	/**
	 * Written by isIndiceTabla as a side effect and read right afterwards by the answer-table
	 * listener to label a linked answer.
	 */
	private int numPreg;
	
	@SuppressWarnings("serial")
	public CrearCuestionarioDialog(JFrame parent, int modo,int numCu,TablaRegistrosPanel tablaRegistros) {
		// Application modality makes setVisible on this dialog block its caller until the dialog
		// is disposed.
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		super.setTitle("Herramienta de Creación de Cuestionario");
		super.setResizable(false);
		super.setSize(1280, 770);
		super.setLocationRelativeTo(null);
		super.setLayout(new BorderLayout());
		writeRead = new FilesJSON();
		daoJson = new JsonDAOImpl();
		numPreg=0;
		// Any exception while loading the icon is reported in a message, and construction goes on
		// without the icon.
		try {
			super.setIconImage(new ImageIcon("resources/iconos_crear/pt_logo.png").getImage().getScaledInstance(30, 30, Image.SCALE_SMOOTH));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(parent, "No se encontró imagen: pt_logo.png");
		}

		model = new DefaultTableModel() {
			public boolean isCellEditable(int row, int column) {
				return false;// Hacer que usuario no pueda editar tabla
			}
		};
		model2 = new DefaultTableModel() {
			public boolean isCellEditable(int row, int column) {
				return false;// Hacer que usuario no pueda editar tabla
			}
		};
		cuestionario = new Cuestionario();
		cuestionarioTemp = new Cuestionario();

		// config must run before MenuPanel is built, because it creates tabla, tabla2 and the
		// scroll panes that MenuPanel and the listeners below use.
		config();

		menuPanel = new MenuPanel(getCuestionario(), getCuestionarioTemp(), tabla, tabla2, model, model2, parent, modo,
				numCu,daoJson);

		if (modo == 1) {
			System.out.println(numCu);
			String json = daoJson.getJSONAt(numCu);
			// The stored entry is read as a JSON array of Pregunta; the anonymous TypeToken
			// subclass keeps the generic ArrayList<Pregunta> type, so Gson builds Pregunta objects
			// rather than maps.
			Gson g= new Gson();
			ArrayList<Pregunta> preguntas = g.fromJson(json, new TypeToken<ArrayList<Pregunta>>(){}.getType());
			// This replaces the dialog's cuestionario, so menuPanel, which received the earlier
			// objects at construction, is re-pointed below.
			this.setCuestionario(null);
			this.setCuestionario(new Cuestionario());

			for (int i = model.getRowCount() - 1; i >= 0; i--)
				model.removeRow(i);
			
			cuestionario.setPreguntas(preguntas);
			cuestionarioTemp.setPreguntas(preguntas);
			
			menuPanel.setCuestionario(cuestionario);
			menuPanel.setCuestionarioTemp(cuestionarioTemp);

			
			// The counter is seeded with the highest answer indice, so new answers reuse none;
			// questions without answers add nothing.
			int ultimo = 1;
			for (int i = 0; i < cuestionario.getPreguntas().size(); i++) {
				Object[] ob = { cuestionarioTemp.getPreguntas().get(i).getId(),
						cuestionarioTemp.getPreguntas().get(i).getInstruccion(),
						cuestionarioTemp.getPreguntas().get(i).getEnunciado() };
				model.addRow(ob);
				menuPanel.getNum2();
				for (Respuesta respuesta : cuestionarioTemp.getPreguntas().get(i).getRespuestas())
					ultimo = Math.max(ultimo, respuesta.getIndice());
			}
			// Example: if the answers carry indices 1, 4 and 2, setNum gets 4; with no answers at
			// all it gets 1.
			menuPanel.setNum(ultimo);
			
		}

		// windowClosing runs before the default close operation is applied, so the operation set
		// inside this handler decides whether the dialog is disposed after it returns.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The prompt appears only while the menu reports unsaved changes; otherwise the
				// dialog closes at once through DISPOSE_ON_CLOSE, which each close starts from.
				setDefaultCloseOperation(DISPOSE_ON_CLOSE);
				if (!menuPanel.isGuardado()) {
					int input = JOptionPane.showConfirmDialog(null, "¿Desea guardar sus cambios?");

					if (input == JOptionPane.YES_OPTION) {
						if(modo == 1){

							String jsonString;
							Gson gson = new Gson();
							jsonString = gson.toJson(cuestionarioTemp.getPreguntas());
							// Overwrites the entry at numCu with the serialized questions and
							// their count, then closes the dialog.
							daoJson.UpdateJsonStringAt(numCu, jsonString, cuestionarioTemp.getPreguntas().size());
							dispose();

						}else{
							// The working copy becomes cuestionario and goes to GuardarPanel in
							// its own modal dialog; setVisible blocks until that dialog closes,
							// the dashboard table is then told to reload, and DISPOSE_ON_CLOSE
							// closes this dialog once the handler returns.
							JDialog dialog2 = new JDialog(parent, Dialog.ModalityType.APPLICATION_MODAL);
							setCuestionario(getCuestionarioTemp());
							GuardarPanel guardarPanel = new GuardarPanel(getCuestionario(), dialog2);
							dialog2.setResizable(false);
							dialog2.setUndecorated(false);
							dialog2.setLocationRelativeTo(null);
							dialog2.add(guardarPanel);
							dialog2.setSize(500, 200);
							dialog2.setVisible(true);
							tablaRegistros.fireDataChange();
						}
					} else if (input == JOptionPane.NO_OPTION) {

						dispose();

					} else if (input == JOptionPane.CANCEL_OPTION) {
						// Cancel keeps the dialog open by switching the close operation for this
						// close only.
						setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
					}
				}
			}
		});
		tabla.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent mouseEvent) {
				// The editor receives the Pregunta object held in cuestionarioTemp, so its edits
				// change the working copy directly; since it is modal, the table is rebuilt and
				// the state marked unsaved only after it closes, whichever button closed it.
				if (mouseEvent.getClickCount() == 2 && tabla.getSelectedRow() >= 0) {
					dialogModificar = new DialogModificar(getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow()), parent,
							model);
					dialogModificar.setVisible(true);
					actualizarTabla1();
					menuPanel.setGuardado(false);
					
				}
			}
		});
		tabla.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				// Adjusting events are skipped so the answer table is rebuilt once per selection
				// change; clearing it first leaves it empty when the selection is cleared.
				if (!event.getValueIsAdjusting()) {
					for (int i = model2.getRowCount() - 1; i >= 0; i--)
						model2.removeRow(i);

					// The bounds check skips the rebuild when no row is selected, where
					// getSelectedRow returns -1.
					if (tabla.getSelectedRow() >= 0 && tabla.getSelectedRow() < tabla.getRowCount()) {
						for (int i = 0; i < getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow())
								.getRespuestas().size(); i++) {
							// The Estado column has three cases: a non-null estado is shown as it
							// is; a null estado whose indice matches a question id shows the link
							// text with that id; any other null estado shows "....".
							if (getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getEstado()!=null) {
								Object[] ob = {
										getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getIndice(),
										cuestionarioTemp.getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getRespuesta(),
										cuestionarioTemp.getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getEstado() };
								model2.addRow(ob);
							} else {
								// isIndiceTabla must run before the row is built, because it sets
								// numPreg, which the link text reads.
								if (isIndiceTabla(i)) {
									Object[] ob = { getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getIndice(),
											cuestionarioTemp.getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getRespuesta(),
											"Tiene una pregunta, es la " + numPreg };
									model2.addRow(ob);
								} else {
									Object[] ob = { getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getIndice(),
											cuestionarioTemp.getPreguntas().get(tabla.getSelectedRow()).getRespuestas().get(i).getRespuesta(),
											"...." };
									model2.addRow(ob);
								}
							}
						}
					}
				}
			}
		});
		
		// Menu on top, questions in the centre and answers at the bottom; the preferred heights
		// divide the fixed 770-pixel window.
		this.add(menuPanel, BorderLayout.NORTH);
		this.add(scrollPane, BorderLayout.CENTER);
		scrollPane.setPreferredSize(new Dimension(1280, 360));
		this.add(scrollPane2, BorderLayout.SOUTH);
		scrollPane2.setPreferredSize(new Dimension(1280, 320));
	}

	/**
	 * Rebuilds the question table from cuestionarioTemp. Rows are counted through tabla, which
	 * matches model because no sorter is installed on the table here.
	 */
	public void actualizarTabla1() {
		for (int i = tabla.getRowCount() - 1; i >= 0; i--)
			model.removeRow(i);

		for (int i = 0; i < getCuestionarioTemp().getPreguntas().size(); i++) {
			Object[] ob = { getCuestionarioTemp().getPreguntas().get(i).getId(),
					getCuestionarioTemp().getPreguntas().get(i).getInstruccion(),
					getCuestionarioTemp().getPreguntas().get(i).getEnunciado() };
			model.addRow(ob);
		}
	}

	public void setCuestionario(Cuestionario cuestionario) {
		this.cuestionario = cuestionario;
	}

	public Cuestionario getCuestionario() {
		return cuestionario;
	}

	public void setCuestionarioTemp(Cuestionario cuestionario) {
		this.cuestionarioTemp = cuestionario;
	}

	public Cuestionario getCuestionarioTemp() {
		return cuestionarioTemp;
	}

	/**
	 * Returns whether answer i of the selected question has an indice equal to some question's id,
	 * scanning questions in list order and keeping the first match in numPreg. Example: if answer
	 * 0 has indice 3 and the questions have ids 1, 3 and 5, numPreg becomes 3 and the method
	 * returns true. It needs a selected row and a valid answer index i.
	 */
	public boolean isIndiceTabla(int i) {
		for (int j = 0; j < getCuestionarioTemp().getPreguntas().size(); j++) {
			if (getCuestionarioTemp().getPreguntas().get(j).getId() == getCuestionarioTemp().getPreguntas().get(tabla.getSelectedRow())
					.getRespuestas().get(i).getIndice()) {
				numPreg = getCuestionarioTemp().getPreguntas().get(j).getId();
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates both tables over model and model2 and adds three columns to each; the columns must
	 * exist before getColumnModel().getColumn(n) is called to set their widths.
	 */
	public void config() {
		Color color1 = new Color(225, 56, 37);
		Color color2 = new Color(145, 168, 242);

		tabla = new JTable(model);
		tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabla.setSize(1280, 500);
		
		model.addColumn("ID");
		model.addColumn("Instrucción");
		model.addColumn("Pregunta");
		tabla.getTableHeader().setFont(new Font("Arial", Font.BOLD, 16));
		tabla.getTableHeader().setForeground(Color.WHITE);
		tabla.setFont(new Font("Arial", Font.PLAIN, 15));
		tabla.setSelectionBackground(color2);
		tabla.setRowHeight(20);
		tabla.getColumnModel().getColumn(0).setMinWidth(200);
		tabla.getColumnModel().getColumn(1).setMinWidth(590);
		tabla.getColumnModel().getColumn(2).setMinWidth(580);
		tabla.getColumnModel().getColumn(0).setMaxWidth(400);
		tabla.getColumnModel().getColumn(1).setMaxWidth(800);
		tabla.getColumnModel().getColumn(2).setMaxWidth(720);
		tabla.getTableHeader().setOpaque(false);
		tabla.getTableHeader().setBackground(color1);
		tabla.setShowGrid(true);
		scrollPane = new JScrollPane(tabla);
		tabla.setFillsViewportHeight(true);
		
		tabla2 = new JTable(model2);
		tabla.setSize(1280, 100);
		tabla2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		model2.addColumn("Índice");
		model2.addColumn("Respuesta");
		model2.addColumn("Estado");
		tabla2.getTableHeader().setForeground(Color.WHITE);
		tabla2.getTableHeader().setFont(new Font("Arial", Font.BOLD, 16));
		tabla2.setFont(new Font("Arial", Font.PLAIN, 15));
		tabla2.getTableHeader().setOpaque(false);
		tabla2.getTableHeader().setBackground(color1);
		tabla2.setSelectionBackground(color2);
		tabla2.setRowHeight(20);
		tabla2.getColumnModel().getColumn(0).setMinWidth(200);
		tabla2.getColumnModel().getColumn(1).setMinWidth(590);
		tabla2.getColumnModel().getColumn(2).setMinWidth(580);
		tabla2.getColumnModel().getColumn(0).setMaxWidth(400);
		tabla2.getColumnModel().getColumn(1).setMaxWidth(800);
		tabla2.getColumnModel().getColumn(2).setMaxWidth(720);
		tabla.setShowGrid(true);
		scrollPane2 = new JScrollPane(tabla2);
		tabla2.setFillsViewportHeight(true);
		
	}
	
}
