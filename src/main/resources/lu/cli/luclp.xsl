<?xml version="1.0" encoding="UTF-8"?>
<!-- Usage help of the lu commands by message id (OMA/UsageHelp: MsgID, Title). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/">
    <xsl:variable name="id" select="//UsageHelp/MsgID"/>
    <xsl:value-of select="concat(//UsageHelp/Title, '&#10;')"/>
    <xsl:choose>
      <xsl:when test="$id = 1">biosupdate path=&lt;file&gt;: updates the BIOS</xsl:when>
      <xsl:when test="$id = 2">fwupdate path=&lt;file&gt; [device=BMC|BP]: updates the system firmware</xsl:when>
      <xsl:when test="$id = 3">summary: shows the update utility's name, version, build, manufacturer and description.</xsl:when>
      <xsl:when test="$id = 5">racfwupdate path=&lt;file&gt;: updates the remote access controller's firmware</xsl:when>
      <xsl:when test="$id = 6">percupdate path=&lt;file&gt; device=&lt;controller type&gt;: updates a RAID controller's firmware</xsl:when>
      <xsl:when test="$id = 7">percdrvupdate path=&lt;file&gt; device=&lt;controller type&gt;: updates a RAID controller's driver</xsl:when>
      <xsl:when test="$id = 8">nicdrvupdate path=&lt;file&gt;: updates the network driver</xsl:when>
      <xsl:when test="$id = 9">drac2fwupdate path=&lt;file&gt;: updates the remote access card II's firmware</xsl:when>
    </xsl:choose>
    <xsl:if test="$id != 3"> with the update package (path = absolute path of the Update Package file).</xsl:if>
  </xsl:template>
</xsl:stylesheet>
