/*
 * Main window with a toolbar on top, a status panel at the bottom, and a fixed vertical split
 * between the drawing panel and a read-only text area. Menu choices and key releases are
 * dispatched to one shared drawing panel. Static helpers let other classes update the status
 * panel, read or clear the toolbar's selected action, and pass a string through a shared transfer
 * object. Because the panel, toolbar, status panel, text area and transfer object are static,
 * every instance of this window shares them.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public class split02 extends JFrame implements ActionListener, KeyListener
{
   private JMenuBar menuBar = new JMenuBar();
   private JMenuItem nouveau,   ouvrir, sauver, exporter, imprimer, quitter, export_JPEG, export_PNG, export_CLIPBOARD,  undo, redo, preferences, apropos;

   /**
    * Public and static so other classes can write messages to it; the constructor makes it
    * read-only for the user.
    */
   public static  JTextArea myArea = new JTextArea(1,1);
   private JScrollPane myControlArea;

   private JSplitPane mySplitePane;

   private static Toolbar myToolbar = new Toolbar();
   private static TopPanel14 panel = new TopPanel14();
   private JScrollPane area = new JScrollPane(panel, // composant à scroller
       JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, // affichage vertical
       JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS); // affichage horizontal
	   
   private static StatusPanel stPanel = new StatusPanel();
   static JFrame jframe;
   
   private static ClasseTransfert transfert = new ClasseTransfert();
   
    public split02()
    {
	    setTitle("FSM GUI by Jordane  2018  ©");
        setSize(1200,1000);
		setLocation(200,0);
        
		myControlArea = new JScrollPane(myArea,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        Container cp = getContentPane();
		cp.add(stPanel, BorderLayout.SOUTH);
	    myArea.setEditable(false);
        // The top half holds the drawing panel in its own scroll pane and the bottom half holds
        // the text area.
        mySplitePane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JScrollPane(panel),myControlArea);
		
        // The drawing panel takes 85% of any extra height, and disabling the split pane keeps the
        // divider from being dragged.
        mySplitePane.setResizeWeight(0.85);
		mySplitePane.setEnabled(false);
        cp.add(myToolbar,BorderLayout.NORTH );
        cp.add(mySplitePane);

	    setVisible(true);	
	
		requestFocusInWindow(); 
		
		// Keys reach keyReleased only while the frame holds focus, which frame_focus requests
		// again.
		addKeyListener(this);
		
		ImageIcon icon = null;
		
		icon=createImageIcon("resources/diagram.png", "");
		this.setIconImage(icon.getImage());
		
		JMenuBar menuBar = new JMenuBar();
	// Le menu FILE
		JMenu menu = new JMenu("File");
		menuBar.add(menu); 

		nouveau = new JMenuItem("Nouveau");
		nouveau.addActionListener(this);
		menu.add(nouveau);
		
		ouvrir = new JMenuItem("Ouvrir");
		ouvrir.addActionListener(this);
		menu.add(ouvrir);
 		
		sauver = new JMenuItem("Sauver");
		sauver.addActionListener(this);
		menu.add(sauver);
		
		JMenu submenu = new JMenu("Exporter");
		menu.add(submenu);
		
		export_JPEG = new JMenuItem("JPEG");
		export_JPEG.addActionListener(this);
		submenu.add(export_JPEG);
		
		export_PNG = new JMenuItem("PNG");
		export_PNG.addActionListener(this);
		submenu.add(export_PNG);

		export_CLIPBOARD = new JMenuItem("CLIPBOARD");
		export_CLIPBOARD.addActionListener(this);
		submenu.add(export_CLIPBOARD);

		imprimer = new JMenuItem("Imprimer");
		imprimer.addActionListener(this);
		menu.add(imprimer);
		
		menu.addSeparator(); 

		quitter = new JMenuItem("Quitter"); 
		quitter.addActionListener(this);
		menu.add(quitter);

	// le menu EDIT
		JMenu editMenu = new JMenu("Edit");
		menuBar.add(editMenu); 

		undo = new JMenuItem("Undo");
		undo.addActionListener(this);
		editMenu.add(undo);
		
		redo = new JMenuItem("Redo");
		redo.addActionListener(this);
		editMenu.add(redo);
		
		preferences = new JMenuItem("Preferences");
		preferences.addActionListener(this);
		editMenu.add(preferences);
		
	// le menu d'aide
		JMenu helpMenu = new JMenu("?");
		menuBar.add(helpMenu); 

		apropos = new JMenuItem("A propos");
		apropos.addActionListener(this);
		helpMenu.add(apropos);
		
	// Ajout barre de menu
		this.setJMenuBar(menuBar);	
	
		 
		// Closing the window ends the whole application.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				
		// Shown again after the menu bar is installed so the bar appears.
		setVisible(true);
    }

    public static void main(String[] args)
    {
        new split02();
    }

    public void adjustmentValueChanged(AdjustmentEvent e)
       {
         repaint();
        }
		
	 /**
	  * Resolves the path relative to this class via getResource; logs and returns null when the
	  * resource is absent.
	  */
	 public ImageIcon createImageIcon(String path, String description)
    {
        URL imgURL = getClass().getResource(path);
        if (imgURL != null) 
		{
            return new ImageIcon(imgURL, description);
        } 
		else 
		{
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
	
	public static void mouse_compter_click()
     {
         stPanel.incrementClickCount();
     }
       
    public static void  mouse_position(int x, int y)
    {
       stPanel.setCoordinates(x , y);
    }

    /**
     * Coordinates -1,-1 mark the pointer as outside the panel.
     */
    public static void  mouse_exit_panel()
    {
      stPanel.setInOut("no");
      stPanel.setCoordinates(-1 , -1);
    }

    public static void  mouse_inside()
     {
       stPanel.setInOut("yes");
     }
	 
	public static String return_action_selected()
	{
		return myToolbar.get_action_selected();
	}

	public static void stop_action_selected()
	{
		// An empty string means no toolbar action is active.
		myToolbar.set_action_selected("");
	}	 
	/////////////////////////////////////////////////
	// classe pour tranfert vers la toolboxe
	public static void transfert_set(String val)
	{
		 // Static transfer object shared with the toolbox side; data set here is read back by
		 // transfert_get.
		 transfert.setData(val);
	}	

	public static String transfert_get()
	{
		 return transfert.getData();
	}	
	
	public static String gloup()
	{
		 return transfert.get_Btn_clicked();
	}	
	
	
	public void frame_focus()
	{
		requestFocus();
		setVisible(true);	
		requestFocusInWindow();
	}
	 /**
	  * Identifies the menu item by reference; the checks are independent, and each event matches
	  * at most one item.
	  */
	 public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == nouveau)
      {
        System.out.println("nouveau");
		panel.effacer_tout();
      }
	if (e.getSource() == ouvrir)
      {
		panel.ouvrir_fichier();
      }
	if (e.getSource() == sauver)
      {
        panel.sauver_fichier();
      }
	  
	if (e.getSource() == export_JPEG)
      {
		panel.export_image("jpeg");
      }
	if (e.getSource() == export_PNG)
      {
        panel.export_image("png");
      }
	if (e.getSource() == export_CLIPBOARD)
      {
        panel.clipboard();
      }
	if (e.getSource() == imprimer)
      {
        panel.imprimer_fichier();
     }
      if (e.getSource() == quitter)
      {
        quitter_appli();
      }
	  if (e.getSource() == preferences)
      {
         System.out.println("display preferences");
		 // The modal dialog blocks in show until closed; it is seeded with an Integer and a String
		 // and read back in that order, so the casts depend on getDonnees keeping those types.
		 MonDialogue md1 = new MonDialogue(this, "Préférences", true);
				md1.pack();
				int i = 5;
				String nom = "jordane";
				md1.initialise(new Object[] {i, nom});
				md1.show(); // Appel bloquant
				Object retour[] = md1.getDonnees();
				i = (Integer) retour[0];
				nom = (String) retour[1];
				System.out.println("Valeur de retour de la Jdialog preferences: " + i + "  " + nom);
     }
	 if (e.getSource() == apropos)
     {
		AboutDialog dialog_box = new AboutDialog(this);
		dialog_box.setVisible(true);
	}
	  
    }
	
	/**
	 * Walks up parents until a Frame is found; since this window is itself a JFrame, it returns
	 * itself at once.
	 */
	public Frame getFrame() 
    {
        Component composant = this;
        while (!(composant instanceof Frame)) 
        {
            composant = composant.getParent();
        }
            return (Frame) composant;
    }
	public void keyPressed(KeyEvent e) 
	{
		
	}
	public void keyTyped(KeyEvent e) 
	{
		
	}
	/**
	 * Acts on key release: Delete removes the selection, Q queries, U unselects all, T only
	 * prints, and M shows the popup.
	 */
	public void keyReleased(KeyEvent e) 
	{
		  if (e.getKeyCode() == KeyEvent.VK_DELETE) 
			{
				System.out.println("Delete key Released");
				panel.effacer_selection();
			}
		  if (e.getKeyCode() == KeyEvent.VK_Q) 
			{
				System.out.println("Query key");
				panel.query();
			}
		  if (e.getKeyCode() == KeyEvent.VK_U) 
			{
				System.out.println("Unselect all");
				panel.unselect_all();
			}	
		  if (e.getKeyCode() == KeyEvent.VK_T) 
			{
				System.out.println("Add text");
			}	
		  if (e.getKeyCode() == KeyEvent.VK_M) 
			{
				panel.showPopup();
			}
	
	}
	
	/**
	 * Yes disposes the window; No leaves it open and re-applies the exit-on-close behavior set in
	 * the constructor.
	 */
	public void quitter_appli()
    { 
		int confirmed = JOptionPane.showConfirmDialog(null, "Exit Program?", "EXIT confirmation", JOptionPane.YES_NO_OPTION);
		if (confirmed == JOptionPane.YES_OPTION)
		dispose();
		else
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
   
}
